/*
 * Adapts a list of Group objects to an ExpandableListView, inflating a shared header layout per
 * group and leaving each child row to its Child's own layout and IChildAdapter. It registers
 * itself as the view's expand and collapse listener and mirrors expansion in mListExpandStatus,
 * optionally collapsing other groups in single-expand mode. When the view is an
 * MtsExpandableListView, it also sizes the list to its content: each bound row is measured once in
 * a posted task and cached in heights, and refreshHeight later sums the cached headers plus the
 * children of expanded groups into the list's layout height. Until that sum is known,
 * resetListHeight sets a very large height so rows below the current height still get bound;
 * lastExpandedGroupId and lastAutoHeightKey decide when a sum is posted.
 */
package ru.dortavo.synnaps.ui.views.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.dortavo.synnaps.R$color;
import ru.dortavo.synnaps.R$dimen;
import ru.dortavo.synnaps.R$id;
import ru.dortavo.synnaps.R$layout;

/**
 * Адаптер списка с группами/дочками
 */
public class MtsExpandableListAdapter extends BaseExpandableListAdapter
        implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener {

    protected Context mContext;

    private List<Group> mListGroup;

    protected ExpandableListView mListView;

    private String mListTag;

    /**
     * Distinct child layout resource ids in first-seen order; a child's view type is its index
     * here.
     */
    private ArrayList<Integer> mListChildType;

    /**
     * One flag per group, sized to the group count at construction and kept in step by the expand
     * and collapse listeners.
     */
    private ArrayList<Boolean> mListExpandStatus;

    /**
     * When true, expanding a group collapses every other expanded group.
     */
    private boolean expandSingleMode = false;

    private boolean showArrows = true;

    /**
     * Measured row heights in pixels plus the dimen_d spacing, keyed by getKeyHeight; nothing here
     * removes entries, so a row keeps its first measured height.
     */
    protected HashMap<String, Integer> heights = new HashMap<String, Integer>();
    /**
     * Set once the last group header has been bound, so the first height sum is posted only once.
     */
    protected boolean heightsInited = false;
    /**
     * Highest expanded group position, or -1 when none is expanded; binding its last child posts a
     * height refresh.
     */
    protected int lastExpandedGroupId = -1;
    /**
     * Key of the child whose bind last posted a refresh, so rebinding that same row posts no more;
     * cleared on every expand and collapse.
     */
    protected String lastAutoHeightKey = "";
    /**
     * True while single-expand mode collapses other groups, so onGroupCollapse posts no refresh in
     * the middle of that loop.
     */
    protected boolean collapseAllProcessing = false;
    protected boolean expandAllProcessing = false;

    /**
     * Replaces any expand or collapse listener already set on listView.
     */
    public MtsExpandableListAdapter(Context context, List<Group> objects,
                                    ExpandableListView listView, String listTag) {
        mContext = context;
        mListView = listView;
        mListGroup = objects;
        mListTag = listTag;
        // mListGroup must be assigned first, since the status list is sized from it.
        initExpandedStatusList();

        // Child types are fixed from the children present now; a resource id added later maps to
        // type 0.
        countChildrenTypeNumber(objects);
        mListView.setOnGroupExpandListener(this);
        mListView.setOnGroupCollapseListener(this);

        if (listView instanceof MtsExpandableListView)
            resetListHeight();
    }

    public boolean isShowArrows() {
        return showArrows;
    }

    public void setShowArrows(boolean showArrows) {
        this.showArrows = showArrows;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        //Recycle view just like Adapter usually do
        if (convertView == null || (convertView.getTag() != null && convertView.getTag().toString().equals("empty"))) {
            // A view tagged "empty" is a bare placeholder from a hidden header with none of the
            // header's views, so it is never reused and a fresh header is inflated.
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R$layout.expandable_group_item, null);
        }

        View arrow = (View) convertView.findViewById(R$id.expandable_group_arrow);
        View arrowUp = (View) convertView.findViewById(R$id.expandable_group_arrow_up);
        View separator = (View) convertView.findViewById(R$id.expandable_separator_grey);

        TextView groupTitle = (TextView) convertView
                .findViewById(R$id.expandable_group_title);
        groupTitle.setText(getGroup(groupPosition).getGroupTitle());

        // Expanded header shows the up arrow and the expanded title colour; its separator shows
        // except on the first group.
        if (isExpanded) {
            arrow.setVisibility(View.INVISIBLE);
            arrowUp.setVisibility(View.VISIBLE);
            separator.setVisibility(View.VISIBLE);
            groupTitle.setTextColor(mContext.getResources().getColor(
                    R$color.list_group_expand));
            if (groupPosition == 0)
                separator.setVisibility(View.INVISIBLE);
        } else {
            arrow.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.INVISIBLE);
            groupTitle.setTextColor(mContext.getResources().getColor(
                    R$color.list_group_collaps));
            separator.setVisibility(View.INVISIBLE);
            // A collapsed header shows its separator only when the group above is expanded, so a
            // line sits between that group's children and this header.
            if (groupPosition != 0 && mListView.isGroupExpanded(groupPosition - 1))
                separator.setVisibility(View.VISIBLE);
        }
        // Arrows are hidden when turned off or when the group has no children to reveal.
        if (!isShowArrows() || getChildrenCount(groupPosition) < 1) {
            arrow.setVisibility(View.INVISIBLE);
            arrowUp.setVisibility(View.INVISIBLE);
        }

        // A hidden header becomes a bare View tagged "empty"; the header set up above is dropped
        // and that tag forces the next bind to inflate again.
        if (mListGroup.get(groupPosition).getHideGroupHeader()) {
            convertView = new View(mContext);
            convertView.setTag("empty");
        }

        if (mListView instanceof MtsExpandableListView) {
            checkHeight(groupPosition, null, convertView);
            // Posted tasks run in queue order, so this refresh runs after the header measures
            // checkHeight has just queued.
            if (!heightsInited && groupPosition == getGroupCount() - 1) {
                refreshHeight();
                heightsInited = true;
            }
        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ArrayList<Child> child = new ArrayList<Child>();
        child.addAll(mListGroup.get(groupPosition).getChilds());

        // A recycled view is reused only when its tag equals this child's view type; otherwise the
        // child's own layout is inflated and tagged with that type.
        if (convertView == null
                || (Integer) convertView.getTag() != getChildType(groupPosition,
                childPosition)) {
            convertView = child.get(childPosition).getChildInflatedView(mContext, parent);
            convertView.setTag(getChildType(groupPosition, childPosition));
        }
        // The IChildAdapter may return a different view than it got; that returned view is what
        // gets measured and shown.
        View res = child.get(childPosition).getAdapter()
                .fillConvertView(child.get(childPosition).getChildData(), convertView);

        if (mListView instanceof MtsExpandableListView) {
            checkHeight(groupPosition, Integer.valueOf(childPosition), res);
            // The last child of the highest expanded group is the bottom of the content, so its
            // bind posts a refresh after its own measure; lastAutoHeightKey keeps rebinds of that
            // row from posting again.
            if (groupPosition == lastExpandedGroupId && childPosition == getChildrenCount(groupPosition) - 1) {
                String childHeightKey = getKeyHeight(groupPosition, childPosition);
                if (!childHeightKey.equals(lastAutoHeightKey)) {
                    refreshHeight();
                    lastAutoHeightKey = childHeightKey;
                }
            }
        }

        return res;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        // The flag stops each of these collapses from posting its own refresh.
        if (expandSingleMode) {
            collapseAllProcessing = true;
            for (int idx = 0; idx < getGroupCount(); idx++)
                if (idx != groupPosition && mListView.isGroupExpanded(idx))
                    mListView.collapseGroup(idx);
            collapseAllProcessing = false;
        }

        mListExpandStatus.set(groupPosition, Boolean.TRUE);

        if (mListView instanceof MtsExpandableListView) {
            // Only a higher position replaces the tracked group, so it stays the lowest-placed
            // expanded group on screen.
            if (groupPosition > lastExpandedGroupId)
                lastExpandedGroupId = groupPosition;
            // The large height lets the newly shown children be bound and measured, and clearing
            // lastAutoHeightKey lets the tracked group's last child post a refresh again.
            resetListHeight();
            lastAutoHeightKey = "";
            // A highest expanded group without children binds no child, so its sum is posted here.
            if (getChildrenCount(lastExpandedGroupId) < 1)
                refreshHeight();
        }

        if (expandAllProcessing && groupPosition == getGroupCount() - 1) {
            expandAllProcessing = false;
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        mListExpandStatus.set(groupPosition, Boolean.FALSE);

        if (mListView instanceof MtsExpandableListView) {
            // The tracked group is closing, so scan upward for the nearest still-expanded group;
            // with groups 1 and 3 expanded, collapsing 3 moves the id to 1.
            if (groupPosition == lastExpandedGroupId) {
                if (groupPosition != 0) {
                    for (int idx = groupPosition - 1; idx >= 0; idx--) {
                        if (mListExpandStatus.get(idx)) {
                            lastExpandedGroupId = idx;
                            break;
                        }
                    }
                } else
                    lastExpandedGroupId = -1;

                // If the scan found nothing, the id still equals the collapsed position and
                // becomes -1.
                if (groupPosition == lastExpandedGroupId)
                    lastExpandedGroupId = -1;
            }

            // With no expanded group no child bind will post a refresh, so it is posted here;
            // otherwise the cleared lastAutoHeightKey lets the new tracked group's last child post
            // it.
            if (lastExpandedGroupId < 0 && !collapseAllProcessing) {
                refreshHeight();
            }

            lastAutoHeightKey = "";
        }
    }

    /**
     * Each group is expanded through the view, so every group that newly expands passes through
     * onGroupExpand, which clears the flag at the last group.
     */
    public void expandAllGroups() {
        if (mListGroup.size() > 0)
            expandAllProcessing = true;
        for (int i = 0; i < mListGroup.size(); i++) {
            mListView.expandGroup(i);
        }
    }

    private void initExpandedStatusList() {
        mListExpandStatus = new ArrayList<Boolean>();
        for (int i = 0; i < mListGroup.size(); i++)
            mListExpandStatus.add(Boolean.FALSE);
    }

    @Override
    public Group getGroup(int groupPosition) {
        return mListGroup.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mListGroup.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public Child getChild(int groupPosition, int childPosition) {
        return mListGroup.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return mListGroup.get(groupPosition).getChilds().size();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list treats them as non-clickable items.
        return false;
    }

    @Override
    public int getChildTypeCount() {
        return mListChildType.size();
    }

    /**
     * Linear search over the distinct resource ids; with ids [A, B], a child using layout B gets
     * type 1, and an id not in the list gets 0.
     */
    @Override
    public int getChildType(int groupPosition, int childPosition) {
        Child tmpChild = getChild(groupPosition, childPosition);
        for (int idx = 0; idx < mListChildType.size(); idx++) {
            if (mListChildType.get(idx) == tmpChild.getResourceId()) {
                return idx;
            }
        }
        return 0;
    }

    /**
     * Collects each resource id once, in first-seen order across all groups; getChildTypeCount
     * returns this count.
     */
    private void countChildrenTypeNumber(List<Group> aObjects) {
        mListChildType = new ArrayList<Integer>();

        for (Group currentGroup : aObjects) {
            for (Child currentChild : currentGroup.getChilds()) {
                if (!mListChildType.contains(currentChild.getResourceId())) {
                    mListChildType.add(currentChild.getResourceId());
                }
            }
        }
    }

    /**
     * Separate prefixes keep header and child keys apart, for example "group_2" and "child_2_0".
     */
    protected String getKeyHeight(int groupPosition) {
        return "group_" + groupPosition;
    }

    protected String getKeyHeight(int groupPosition, int childPosition) {
        return "child_" + groupPosition + "_" + childPosition;
    }

    /**
     * Queues one measure of a bound row at the list's current width spec and an unbounded height,
     * storing the measured height plus the dimen_d spacing under the row's key.
     */
    protected void checkHeight(int groupPosition, Integer childPosition, View view) {
        final String key;
        int width;
        int height;
        final int h;

        if (childPosition != null)
            key = getKeyHeight(groupPosition, childPosition.intValue());
        else
            key = getKeyHeight(groupPosition);

        width = ((MtsExpandableListView) mListView).getWidthMeasureSpec();
        height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // getDimension returns pixels as a float; the cast drops the fraction.
        h = (((int) view.getContext().getResources().getDimension(R$dimen.dimen_d)));

        // Rows already in heights are not measured again.
        if (!heights.containsKey(key)) {
            final View v = view;
            final int w = width;
            final int he = height;
            final int dim = h;

            // Posted to the list's queue, so a refresh posted after this task sees its stored
            // height.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    v.measure(w, he);
                    int height = v.getMeasuredHeight() + dim;
                    heights.put(key, height);
                }
            });
        }
    }

    /**
     * Posts a task that adds every cached header height and, for expanded groups, their cached
     * child heights, then sets that total as the list height; unmeasured rows add 0. For example,
     * headers of 60 and 60 with group 0 expanded and holding children of 100 and 80 give 300.
     */
    protected void refreshHeight() {
        mListView.post(new Runnable() {

            @Override
            public void run() {
                String k = null;
                // With nothing measured yet the current height is kept rather than set to 0.
                if (heights.size() < 1)
                    return;

                int sum = 0;
                for (int gpos = 0; gpos < getGroupCount(); gpos++) {
                    k = getKeyHeight(gpos);
                    if (heights.containsKey(k))
                        sum += heights.get(k);
                    if (mListView.isGroupExpanded(gpos)) {
                        for (int cpos = 0; cpos < getChildrenCount(gpos); cpos++) {
                            k = getKeyHeight(gpos, cpos);
                            if (heights.containsKey(k))
                                sum += heights.get(k);
                        }
                    }
                }
                setListHeight(sum);
            }
        });
    }

    /**
     * Writes a pixel height into the list's existing layout params, so the list must already have
     * params.
     */
    protected void setListHeight(Integer height) {
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = height;
        mListView.setLayoutParams(params);
        mListView.requestLayout();
    }

    /**
     * A height far beyond any screen keeps the list from cutting off rows while they are still
     * being bound and measured.
     */
    protected void resetListHeight() {
        setListHeight(1000000);
    }
}
