package app.welteno;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.t1_2;

import com.samsung.android.lool.R;
import com.samsung.android.sm.core.data.PkgUid;
import com.samsung.android.sm.external.scpm.issue.ScpmAppIssueActivity;

import java.util.ArrayList;

import app.analytics.util.AppIconCache;
import app.analytics.util.AppLabelProvider;
import app.excepted.ui.CallbackDispatcher;
import app.selectlist.FooterAdapter;
import viewholder.DescriptionViewHolder;

/**
 * SCPM 앱 이슈 팝업에서 사용하는 대상 앱 목록 어댑터이다.
 *
 * 설명 ViewHolder와 체크 가능한 대상 앱 항목 ViewHolder를 같은 RecyclerView에서 관리하며,
 * 선택 가능 여부에 따라 체크박스와 클릭 동작을, 목록 위치에 따라 모서리 반경을 조정한다.
 * 앱 라벨과 아이콘 조회는 AppLabelProvider와 AppIconCache에 위임한다.
 */
public final class IssueListAdapter extends FooterAdapter {
    /**
     * View type 0 is also returned as the item ID of the description row in getItemId.
     */
    private static final int VIEW_TYPE_DESCRIPTION = 0;
    private static final int VIEW_TYPE_ISSUE = 1;

    public final AppIconCache imageLoader;
    public final AppLabelProvider labelResolver;
    public final CallbackDispatcher callback;

    public final ArrayList packageNames = new ArrayList();
    /**
     * Holds checked states by index, in step with packageNames. Binding reads
     * checkedStates.get(dataIndex), so this list must have at least as many entries as
     * packageNames. Null or non-Boolean entries count as unchecked.
     */
    public final ArrayList checkedStates = new ArrayList();
    public String descriptionText = "";
    public int userId = 0;
    public boolean selectable = true;

    /**
     * 어댑터에 앱 라벨 조회와 항목 클릭 콜백에 필요한 컨텍스트 의존성을 주입한다.
     *
     * stable ID를 사용하도록 설정한다.
     */
    public IssueListAdapter(ScpmAppIssueActivity context, AppIconCache imageLoader, CallbackDispatcher callback) {
        this.imageLoader = imageLoader;
        labelResolver = new AppLabelProvider(context);
        this.callback = callback;
        setHasStableIds(true);
    }

    /**
     * 첫 위치에는 설명 ViewHolder를, 나머지 위치에는 체크 가능한 대상 앱 항목 ViewHolder를 생성한다.
     */
    @Override
    public final t1_2 createContentViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_DESCRIPTION) {
            return new DescriptionViewHolder(inflater.inflate(R.layout.description_item_view, parent, false));
        }
        return new IssueViewHolder(inflater.inflate(R.layout.checkable_list_item, parent, false));
    }

    /**
     * 설명 항목 또는 대상 앱 항목을 뷰 타입에 맞게 바인딩한다.
     */
    @Override
    public final void bindContentViewHolder(t1_2 holder, int position) {
        // Holders are recycled, so each branch below resets text, visibility, listener and
        // clickability instead of relying on earlier state.
        if (holder instanceof DescriptionViewHolder) {
            ((DescriptionViewHolder) holder).setDescription(descriptionText, true);
            return;
        }
        if (holder instanceof IssueViewHolder) {
            IssueViewHolder issueHolder = (IssueViewHolder) holder;
            View itemView = issueHolder.itemView;
            CheckBox checkBox = issueHolder.checkBox;
            // Adapter position 0 is the description row, so data indices are shifted by one. For
            // example, position 3 reads packageNames[2].
            int dataIndex = position - 1;
            if (dataIndex < 0 || dataIndex >= packageNames.size()) {
                return;
            }
            String packageName = (String) packageNames.get(dataIndex);
            String label = labelResolver.getLabel(userId, packageName);
            // An empty or null label falls back to the package name. The same text is also used as
            // the checkbox content description.
            if (TextUtils.isEmpty(label)) {
                label = packageName;
            }

            issueHolder.title.setText(label);
            checkBox.setChecked(Boolean.TRUE.equals(checkedStates.get(dataIndex)));
            checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
            checkBox.setContentDescription(label);
            issueHolder.dividerLine.setVisibility(dataIndex == packageNames.size() - 1 ? View.GONE : View.VISIBLE);
            // 목록 안의 위치에 따라 둥근 모서리 플래그를 정한다.
            int corners = 0;
            // 15 is 3 | 12, so a lone item gets both the first-item and last-item flags, and
            // middle items get 0. bindRoundedCorners repeats this mapping and must stay in step
            // with it.
            if (packageNames.size() <= 1) {
                corners = 15;
            } else if (dataIndex == 0) {
                corners = 3;
            } else if (dataIndex == packageNames.size() - 1) {
                corners = 12;
            }
            issueHolder.container.setRoundedCorners(corners);

            PkgUid pkgUid = new PkgUid(packageName, userId);
            ImageView icon = issueHolder.icon;
            imageLoader.loadIcon(pkgUid, icon, true);
            itemView.setOnClickListener(selectable ? new IssueClickListener(dataIndex, 0, this) : null);
            // This must follow setOnClickListener, which marks the view clickable even when the
            // listener is null. Without it, non-selectable rows would stay clickable.
            itemView.setClickable(selectable);
        }
    }

    /**
     * 대상 앱 목록이 비어 있으면 0, 아니면 설명 항목을 포함한 항목 수를 반환한다.
     */
    @Override
    public final int getContentItemCount() {
        // With no packages the description row is hidden too, so the list is empty.
        return packageNames.isEmpty() ? 0 : packageNames.size() + 1;
    }

    /**
     * Stable ID 규칙에 따라 현재 상태에서 지속적으로 식별될 RecyclerView 항목 ID를 반환한다.
     */
    @Override
    public final long getItemId(int position) {
        if (position == 0) {
            return VIEW_TYPE_DESCRIPTION;
        }
        int dataIndex = position - 1;
        if (dataIndex < 0 || dataIndex >= packageNames.size()) {
            return RecyclerView.NO_ID;
        }
        // Package rows use the package name's hash as their stable ID, so the ID follows the
        // package when rows move.
        return ((String) packageNames.get(dataIndex)).hashCode();
    }

    /**
     * 항목 위치로부터 현재 콘텐츠 형식에 대응하는 RecyclerView 뷰 타입 식별자를 추출한다.
     */
    @Override
    public final int getContentViewType(int position) {
        return position == 0 ? VIEW_TYPE_DESCRIPTION : VIEW_TYPE_ISSUE;
    }

    /**
     * 대상 앱 항목의 모서리 반경과 구분선 표시를 갱신한다.
     */
    @Override
    public final void bindRoundedCorners(t1_2 vh, int position) {
        if (vh instanceof IssueViewHolder) {
            IssueViewHolder issueHolder = (IssueViewHolder) vh;
            int dataIndex = position - 1;
            issueHolder.container.setRoundedCorners(packageNames.size() <= 1 ? 15
                    : dataIndex == 0 ? 3 : dataIndex == packageNames.size() - 1 ? 12 : 0);
            issueHolder.dividerLine.setVisibility(dataIndex == packageNames.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 선택된 대상 앱 항목이 있는지 확인한다.
     */
    public final boolean hasCheckedItems() {
        // Null entries count as unchecked, and an empty list returns false.
        for (Object checked : checkedStates) {
            if (Boolean.TRUE.equals(checked)) {
                return true;
            }
        }
        return false;
    }

    /** Redraws the row at the adapter position (the description row is position 0). */
    public final void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /** Called after a row's checked state changed; the rows already show it, so nothing else is redrawn. */
    public final void onCheckedStatesChanged() {
    }
}
