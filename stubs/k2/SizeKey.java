// Stand-in for AndroidX data binding DataBinderMapper as the k2 package names it (SizeKey):
// convertLayoutTag turns a root tag into a layout id.
package k2;

import androidx.databinding.DataBinderMapper;

public abstract class SizeKey extends DataBinderMapper {
    public abstract int convertLayoutTag(String tag);

    @Override
    public int getLayoutId(String tag) {
        return tag == null ? 0 : convertLayoutTag(tag);
    }
}
