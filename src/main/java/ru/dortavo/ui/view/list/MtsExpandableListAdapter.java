/*
 * Feeds groups and their child rows to an ExpandableListView: headers share one layout, while each
 * child is inflated from its own layout and filled by its own child adapter. On an
 * MtsExpandableListView it also sizes the list to its content. Each bound row is measured once in
 * a posted runnable and stored under a position key. A later posted pass adds header heights plus
 * the children of expanded groups into the list's layout height. The expand and collapse callbacks
 * track the highest expanded group, release the height and decide when that sum is redone.
 */
package ru.dortavo.ui.view.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import by.mts.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MtsExpandableListAdapter extends BaseExpandableListAdapter implements ExpandableListView.OnGroupExpandListener, ExpandableListView.OnGroupCollapseListener
{
	/** режим, когда раскрывается только одна группа */
    private boolean expandSingleMode = false;

	/** отображать ли стрелки */
    private boolean showArrows = true;

    /** принудительная установка флага отображения стрелок */
    public boolean isShowArrows() {
		return showArrows;
	}
	public void setShowArrows(boolean show) {
		showArrows = show;
	}

    /**
     * Measured row heights in pixels keyed by getKeyHeight strings; only checkHeight adds entries
     * and nothing in this class removes them, so a position keeps its first measured height.
     */
    protected HashMap<String, Integer> heights = new HashMap<String, Integer>();
    /**
     * Set once the last group header has been bound and the first full re-sum posted.
     */
    protected boolean heightsInited = false;
    /**
     * Index of the highest expanded group, or -1 when none is expanded; maintained only for
     * MtsExpandableListView.
     */
    protected int lastExpandedGroupId = -1;
    /**
     * Key of the child whose binding last triggered a re-sum; emptied on each expand and collapse
     * so the next binding of that group's last child re-sums again.
     */
    protected String lastAutoHeightKey = "";
    /**
     * True while single-group mode collapses the other groups, so onGroupCollapse skips its own
     * re-sum during that sweep.
     */
    protected boolean collapseAllProcessing = false;
    /**
     * Set by expandAllGroups and cleared when the expand callback for the last group arrives.
     */
    protected boolean expandAllProcessing = false;

    protected Context mContext;
    protected ExpandableListView mListView;
	private List<Group> mListGroup;
	/**
	 * One expanded flag per group, indexed like mListGroup and sized once from the group count at
	 * construction.
	 */
	private ArrayList<Boolean> mListExpandStatus;
	/**
	 * Distinct child layout resource ids in first-seen order; a child's view type is the index of
	 * its id here.
	 */
	private ArrayList<Integer> mListChildType;

	public MtsExpandableListAdapter(Context context, List<Group> listData, ExpandableListView listView, String viewIds)
	{
		mContext = context;
		mListView = listView;
		mListGroup = listData;
		// Must come after mListGroup is assigned, since the status list is sized from it.
		initExpandedStatusList();
		countChildrenTypeNumber(listData);


		// Registering this adapter as both listeners is what drives the expand and collapse
		// bookkeeping below.
		mListView.setOnGroupExpandListener(this);
		mListView.setOnGroupCollapseListener(this);

        // Starting at the large reset height lets the list lay out, and so bind and measure, its
        // rows before a real height is summed.
        if (listView instanceof  MtsExpandableListView)
            resetListHeight();
	}



	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent)
	{
        // A view tagged "empty" is the placeholder for a hidden header and has none of the
        // header's child views, so a fresh header is inflated instead of reusing it.
        if (convertView == null || convertView.getTag() != null && convertView.getTag().toString().equals("empty")) {
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_group_item, null);
        }

        View arrow = convertView.findViewById(R.id.expandable_group_arrow);
        View arrow_up = convertView.findViewById(R.id.expandable_group_arrow_up);
        View separator_grey = convertView.findViewById(R.id.expandable_separator_grey);
        TextView textGroup = (TextView) convertView.findViewById(R.id.expandable_group_title);
        textGroup.setText(getGroup(groupPosition).getGroupTitle());

        // The grey separator shows on an expanded header except at position 0, and on a collapsed
        // header only when the previous group is expanded; e.g. with only group 1 expanded,
        // headers 1 and 2 show it.
        if (isExpanded) {
            arrow.setVisibility(View.INVISIBLE);
            arrow_up.setVisibility(View.VISIBLE);
            separator_grey.setVisibility(View.VISIBLE);
            textGroup.setTextColor(mContext.getResources().getColor(R.color.list_group_expand));
            if (groupPosition == 0) {
                separator_grey.setVisibility(View.INVISIBLE);
            }
        }
        else {
            arrow.setVisibility(View.VISIBLE);
            arrow_up.setVisibility(View.INVISIBLE);
            textGroup.setTextColor(mContext.getResources().getColor(R.color.list_group_collaps));
            separator_grey.setVisibility(View.INVISIBLE);
            if (groupPosition != 0 && mListView.isGroupExpanded(groupPosition - 1)) {
                separator_grey.setVisibility(View.VISIBLE);
            }
        }

        if (!isShowArrows() ||                              // флаг скрытия стрелок
                (getChildrenCount(groupPosition) < 1)) {    // нет детей в группе
            arrow.setVisibility(View.INVISIBLE);
            arrow_up.setVisibility(View.INVISIBLE);
        }

        // The header prepared above is dropped for a plain View; its "empty" tag makes the next
        // recycle inflate a real header again.
        if (mListGroup.get(groupPosition).getHideGroupHeader()) {
            convertView = new View(mContext);
            convertView.setTag("empty");
        }

        if (mListView instanceof MtsExpandableListView) {
            // A null child position makes checkHeight use the group key.
            checkHeight(groupPosition, null, convertView);
            if (!heightsInited && groupPosition == getGroupCount() - 1) {   // одноразовая инициализация высоты после последней группы
                // Posted after the measuring runnables queued so far, so the sum runs once they
                // have stored their heights.
                refreshHeight();
                heightsInited = true;
            }
        }

        return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		// A copy of the group's children, used only for indexing by childPosition.
		ArrayList<Child> listChild = new ArrayList<Child>();
		listChild.addAll(mListGroup.get(groupPosition).getChilds());

        // The tag holds the view-type index set below, and unboxing compares it as an int; a
        // recycled view of another type is replaced by inflating this child's own layout.
        if (convertView == null || (Integer)convertView.getTag() != getChildType(groupPosition, childPosition)) {
            convertView = listChild.get(childPosition).getChildInflatedView(mContext, parent);
            convertView.setTag(getChildType(groupPosition, childPosition));
        }
		
		// The child's own adapter writes its data into the view, whether reused or freshly
		// inflated.
		listChild.get(childPosition).getAdapter().fillConvertView(listChild.get(childPosition).getChildData(), convertView);

        if (mListView instanceof MtsExpandableListView) {
            checkHeight(groupPosition, childPosition, convertView);
            // Only the last child of the highest expanded group triggers a re-sum, once per key:
            // with group 2 expanded over 3 children, binding "child_2_2" posts refresh and stores
            // that key, so later rebinds do nothing until an expand or collapse clears it.
            if (groupPosition == lastExpandedGroupId && childPosition == getChildrenCount(groupPosition) - 1) {
                // ленивое обновление высот по мере подгрузки view
                String curHeightKey = getKeyHeight(groupPosition, childPosition);
                if (!curHeightKey.equals(lastAutoHeightKey)) {
                    refreshHeight();
                    lastAutoHeightKey = curHeightKey;
                }
            }
        }

		return convertView;
	}

	@Override
	public void onGroupExpand(int groupPosition)
	{
        // Collapsing the others fires onGroupCollapse for each, with collapseAllProcessing set so
        // none of them posts a re-sum.
        if (expandSingleMode) {
            collapseAllProcessing = true;
            for (int z = 0; z < getGroupCount(); z++) {
                if (z != groupPosition && mListView.isGroupExpanded(z))
                    mListView.collapseGroup(z);
            }
            collapseAllProcessing = false;
        }
        mListExpandStatus.set(groupPosition, true);

        if (mListView instanceof MtsExpandableListView) {
            // The highest expanded index only grows here; onGroupCollapse is what lowers it.
            if (groupPosition > lastExpandedGroupId)
                lastExpandedGroupId = groupPosition;
            // Releasing the height lets newly shown children be laid out, bound and measured, and
            // clearing the key lets the last child's binding post the re-sum.
            resetListHeight();
            lastAutoHeightKey = "";
            // A highest expanded group without children binds no child, so its sum is posted here.
            if (getChildrenCount(lastExpandedGroupId) < 1)
                refreshHeight();
        }

        if (expandAllProcessing) {
            if (groupPosition == getGroupCount() - 1)
                expandAllProcessing = false;
        }
	}

	@Override
	public void onGroupCollapse(int groupPosition)
	{
        mListExpandStatus.set(groupPosition, false);

        if (mListView instanceof MtsExpandableListView) {
            // When the highest expanded group collapses, the next lower expanded group takes its
            // place: with groups 1 and 4 expanded, collapsing 4 scans 3 down to 0 and finds 1;
            // collapsing 1 then finds nothing, leaves the id at 1, and the check below turns it
            // into -1.
            if (groupPosition == lastExpandedGroupId) {

                // переключение на предыдущий раскрытый элемент
                if (groupPosition != 0) {
                    for (int z = groupPosition - 1; z >= 0; z--) {
                        if (mListExpandStatus.get(z)) {
                            lastExpandedGroupId = z;
                            break;
                        }
                    }
                }
                else
                    lastExpandedGroupId = -1;
                // раскрытых элементов не осталось - сброс в -1
                if (groupPosition == lastExpandedGroupId)
                    lastExpandedGroupId = -1;
            }

            if (lastExpandedGroupId < 0 && !collapseAllProcessing) {    // суммируем все высоты разом
                refreshHeight();
            }

            // Cleared so that the next binding of the highest expanded group's last child posts a
            // re-sum again.
            lastAutoHeightKey = "";
        }
	}

    public void expandAllGroups()
    {
        // Set only when there is at least one group, because only the expand callback of the last
        // group clears it.
        if (mListGroup.size() > 0)
            expandAllProcessing = true;
        for (int z = 0; z < mListGroup.size(); z++)
            mListView.expandGroup(z);
    }
	
	private void initExpandedStatusList()
	{

		mListExpandStatus = new ArrayList<Boolean>();

		for (int z = 0; z < mListGroup.size(); z++)
			mListExpandStatus.add(false);
	}

	@Override
	public Group getGroup(int groupPosition)
	{
		return mListGroup.get(groupPosition);
	}

	@Override
	public Child getChild(int groupPosition, int childPosition)
	{
		return mListGroup.get(groupPosition).getChilds().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	@Override
	public boolean hasStableIds()
	{
		// Ids equal positions, and with stable ids the list treats a position as the same item
		// across data changes.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Child rows are reported as not selectable, so the list treats them as disabled items.
		return false;
	}

	@Override
	public int getGroupCount()
	{
		return mListGroup.size();
	}

	@Override
	public int getChildrenCount(int groupPosition)
	{
		return mListGroup.get(groupPosition).getChilds().size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition)
	{
		return childPosition;
	}

	@Override
	public int getChildTypeCount()
	{
		// The number of distinct child layouts gathered at construction.
		return mListChildType.size();
	}

	@Override
	public int getChildType(int groupPosition, int childPosition)
	{
		Child child = getChild(groupPosition, childPosition);
		// Linear search; a child whose layout was not present at construction falls back to type
		// 0.
		for (int z = 0; z < mListChildType.size(); z++)
			if (mListChildType.get(z) == child.getResourceId())
				return z;
		return 0;
	}

	private void countChildrenTypeNumber(List<Group> listData)
	{
		mListChildType = new ArrayList<Integer>();
		// contains compares boxed ids with equals, so a layout shared across groups counts once:
		// layouts A, B in group 0 and B, C in group 1 give A=0, B=1, C=2.
		for (Group gr : listData)
			for (Child child : gr.getChilds())
				if (!mListChildType.contains(child.getResourceId()))
					mListChildType.add(child.getResourceId());
	}

    protected String getKeyHeight(int groupPosition) {
        return "group_" + groupPosition;
    }

    /**
     * Separate prefixes and an underscore between positions keep keys apart, e.g. "child_1_12" for
     * group 1 child 12 and "child_11_2" for group 11 child 2.
     */
    protected String getKeyHeight(int groupPosition, int childPosition) {
        return "child_" + groupPosition + "_" + childPosition;
    }

    /** измерение и запоминание высоты view, если она ещё не известна */
    protected void checkHeight(final int groupPosition, Integer childPosition, final View view) {
        // The key depends on position, not content, so whichever view is first measured at a
        // position fixes that position's height.
        final String heightKey = (childPosition != null) ? getKeyHeight(groupPosition, childPosition) : getKeyHeight(groupPosition);

        // The spec is read at bind time; the cast needs the list to be an MtsExpandableListView,
        // which both callers check first.
        final int widthSpec = ((MtsExpandableListView)mListView).getWidthMeasureSpec();
        // An unspecified height lets the row report its full content height.
        final int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int constant = (int)view.getContext().getResources().getDimension(R.dimen.dimen_d);

        // The map is checked when posting, so several runnables for one key can be queued before
        // the first stores a value; later ones overwrite it.
        if (!heights.containsKey(heightKey)) {
            // Measuring happens later on the UI thread, on the view as it is at that moment.
            mListView.post(new Runnable() {
                @Override
                public void run() {
                    view.measure(widthSpec, heightSpec);
                    int value = view.getMeasuredHeight() + constant;
                    /** + константа, так как не учитываем обрезки стилей */
                    heights.put(heightKey, value);
                }
            });
        }
    }

    /** главное обновление высот, суммируем все подсчитанные высоты */
    protected void refreshHeight() {
        mListView.post(new Runnable() {
            @Override
            public void run() {
                // With nothing measured yet there is nothing to sum, and the list keeps its
                // current height.
                if (heights.size() < 1)
                    return;

                // Every header counts, children count only for expanded groups, and unmeasured
                // rows add 0: headers of 100 and 100 px with group 0 expanded over children of 50
                // and 60 px give 310.
                int sum = 0;
                for (int i = 0; i < getGroupCount(); i++) {
                    String key = getKeyHeight(i);
                    if (heights.containsKey(key))
                        sum += heights.get(key);

                    if (mListView.isGroupExpanded(i)) {
                        for (int k = 0; k < getChildrenCount(i); k++) {
                            key = getKeyHeight(i, k);
                            if (heights.containsKey(key))
                                sum += heights.get(key);
                        }
                    }
                }

                setListHeight(sum);
            }
        });

    }

    /** установка полученной variableHeight в список */
    protected void setListHeight(Integer variableHeight) {
        // Needs the list to have layout params already, which it gets from its parent.
        ViewGroup.LayoutParams params = mListView.getLayoutParams();
        params.height = variableHeight;
        mListView.setLayoutParams(params);
        mListView.requestLayout();
    }

    /** сброс высоты списка к начальному значению "бесконечность" */
    protected void resetListHeight() {
        setListHeight(1000000);  // отпускаем view до конца
    }
}
