// Stand-in for Glance ColumnScope (short name i_2): the receiver of a column's content.
package l3;

public interface i_2 {
}
