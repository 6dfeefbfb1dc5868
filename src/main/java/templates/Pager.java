/*
 * Hosts a ViewPager whose adapter serves a list of ready-made page views that the element fills
 * itself. It either wraps each child in a frame or, when there is a main dataset, stacks one row's
 * elements on each page. buildChildren ends with notifyDataSetChanged so the pager sees the pages
 * it added. A Runnable on the UI handler advances the pager and reposts itself while timerRunning
 * is set. startTimer, stopTimer and applyValue coordinate that flag with timerActive, which
 * records whether turning is wanted.
 */
package templates;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;

/**
 * Template PAGER: pages swiped sideways, one per child element, or, when the configuration names a
 * main dataset, one per row of it (the children stacked on each page, reading that row). Slot 0 is
 * the number of seconds between automatic turns to the next page (0 or none: no turning); the
 * timer runs from the screen's start to its stop, and the screen stops it when paused.
 */
public class Pager extends ExtElement {
    private ViewPager pager;
    private final List<View> pages = new ArrayList<>();
    /**
     * Pages are kept as finished views rather than built on demand; the adapter only attaches and
     * detaches them.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View page = pages.get(position);
            // The pager can keep a neighbouring page attached. Adding that page again would throw,
            // because a view can have only one parent.
            if (page.getParent() == null) container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // After a rebuild, old page objects are no longer in the list, so they get
            // POSITION_NONE and the pager destroys them; pages still present report their current
            // index.
            int i = pages.indexOf(object);
            return i >= 0 ? i : POSITION_NONE;
        }
    };
    private int intervalSeconds;
    private boolean timerRunning;
    /**
     * Starts true, so a slot 0 value that arrives before onStart schedules turning at once.
     */
    private boolean timerActive = true;
    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            if (!timerRunning) return;
            // Wraps around: with 3 pages at item 2, (2 + 1) % 3 = 0 returns to the first page.
            // With one page or none the pager stays put, but the runnable still reposts.
            if (pages.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size(), true);
            // Posting again keeps the cycle going until stopTimer clears timerRunning and removes
            // the pending post.
            uiHandler.postDelayed(this, intervalSeconds * 1000L);
        }
    };

    Pager(ElementBuilder builder, Element element, Configuration configuration, ExtElement parent,
          ConcurrentHashMap<Integer, Dataset> poolDataset, ExtElement rowOwner) {
        super(builder, element, configuration, parent, poolDataset, rowOwner);
    }

    @Override
    protected View createView() {
        pager = new ViewPager(context);
        // ViewPager needs a view id to save and restore its state, such as the current page.
        pager.setId(View.generateViewId());
        pager.setAdapter(adapter);
        return pager;
    }

    @Override
    protected void buildChildren() {
        // A main dataset id of 0 means there is none; otherwise the id is narrowed to int to look
        // it up in poolDataset.
        int datasetId = configuration.getMainDatasetId() != 0 ? (int) configuration.getMainDatasetId() : 0;
        if (datasetId == 0) {
            super.buildChildren();
        } else {
            Dataset dataset = poolDataset.get(datasetId);
            // A dataset missing from the pool yields no pages. Each row gets a vertical page
            // holding the elements buildRow returns for that row.
            for (int row = 0; dataset != null && row < dataset.getRowsCount(); row++) {
                LinearLayout page = new LinearLayout(context);
                page.setOrientation(LinearLayout.VERTICAL);
                for (ExtElement el : buildRow(datasetId, dataset, row)) {
                    page.addView(el.getView(), new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                pages.add(page);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Each child is one page; the frame around it lets an update swap the child's view. */
    @Override
    protected void addChild(ExtElement child) {
        FrameLayout page = new FrameLayout(context);
        page.addView(child.getView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.add(page);
    }

    @Override
    protected void refreshContent() {
        if (configuration.getMainDatasetId() == 0) {
            super.refreshContent();
            return;
        }
        // With a main dataset the pages are tied to rows, so a refresh discards children and
        // pages, rebuilds them from the current dataset, and then binds the tree.
        clearChildren();
        pages.clear();
        buildChildren();
        bindTree();
    }

    @Override
    protected void applyValue(int slot, String value) {
        if (slot != 0) return;
        // Negative values clamp to 0, which startTimer treats as off; for example, "5" gives 5000
        // ms between turns.
        intervalSeconds = Math.max(toInt(value, 0), 0);
        // Saving the flag before stopTimer clears it lets the restart apply the new interval at
        // once, while a timer that had been stopped stays stopped.
        boolean active = timerActive;
        stopTimer();
        if (active) startTimer();
    }

    /** Starts turning pages when an interval is set; does nothing when already running. */
    public void startTimer() {
        timerActive = true;
        // timerActive is set even when the timer cannot run yet, so a later positive slot 0 starts
        // it.
        if (timerRunning || intervalSeconds <= 0) return;
        timerRunning = true;
        uiHandler.postDelayed(turnPage, intervalSeconds * 1000L);
    }

    public void stopTimer() {
        timerActive = false;
        timerRunning = false;
        uiHandler.removeCallbacks(turnPage);
    }

    @Override
    public void onStart() {
        super.onStart();
        startTimer();
    }

    @Override
    public void onStop() {
        stopTimer();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        stopTimer();
        super.onDestroy();
    }
}
