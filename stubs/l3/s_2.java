// Stand-in for Glance RowScope (short name s_2): the receiver of a row's content.
package l3;

public interface s_2 {
}
