// Stand-in for MPAndroidChart LineDataProvider under its short name: a chart that holds line data.
package x7;

public interface c_2 {
    u7.i_2 getLineData();
}
