// Stand-in for Glance's protobuf CodedOutputStream size helpers (short name m_2).
package androidx.glance.appwidget.protobuf;

public final class m_2 {
    private m_2() {
    }

    /** computeTagSize: how many bytes the tag of field {@code fieldNumber} takes (as DataStore's k_2.s). */
    public static int L0(int fieldNumber) {
        return androidx.datastore.preferences.protobuf.k_2.s(fieldNumber);
    }

    /** computeUInt32SizeNoTag: how many bytes the varint of {@code value} takes (as DataStore's k_2.t). */
    public static int M0(int value) {
        return androidx.datastore.preferences.protobuf.k_2.t(value);
    }
}
