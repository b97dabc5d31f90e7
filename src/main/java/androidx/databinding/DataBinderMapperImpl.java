package androidx.databinding;

import android.view.View;

import com.veldelia.hkang.R;
import com.veldelia.hkang.databinding.KtActivityPrivilegeBindingImpl;

/**
 * Generated mapper that DataBindingUtil creates: it maps the app's only data-binding layout,
 * kt_activity_privilege, to its binding class, checked by the root view's tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Must equal the tag on the layout's root view exactly; getDataBinder and getLayoutId both
     * compare against it.
     */
    private static final String TAG_KT_ACTIVITY_PRIVILEGE = "layout/kt_activity_privilege_0";

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Any other layout id does not belong to this mapper, so it gets null.
        if (layoutId != R.layout.kt_activity_privilege) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Any other tag throws rather than binding views the layout does not have.
        if (TAG_KT_ACTIVITY_PRIVILEGE.equals(tag)) {
            return new KtActivityPrivilegeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for kt_activity_privilege is invalid. Received: " + tag);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Only merge-rooted layouts bind several root views; the app has none.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the tag check in getDataBinder: 0 for any other tag, including null.
        return TAG_KT_ACTIVITY_PRIVILEGE.equals(tag) ? R.layout.kt_activity_privilege : 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // The layout declares no variables, so BR holds only _all (0).
        return localId == 0 ? "_all" : null;
    }
}
