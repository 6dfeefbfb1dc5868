package templates;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.components.screen.SynnapsMenuState;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.managers.ConditionManager;
import ru.dortavo.synnaps.SynnapsMenu;
import ru.dortavo.synnaps.SynnapsProvider;

/**
 * Turns a server-defined Element into views. For each element the conditions choose one
 * configuration (ConditionManager: the first by priority whose conditions hold; none hides the
 * element), and the configuration's template number chooses what it becomes. Slots are the
 * positions in the configuration's bindings list:
 *
 * <pre>
 *  0 SCREEN       root: children stacked top to bottom over the whole screen; slot 0 background colour
 *  1 VERTICAL     children stacked top to bottom; slot 0 background colour
 *  2 HORIZONTAL   children side by side in equal columns; slot 0 background colour
 *  3 SCROLL       children stacked top to bottom, scrolling; slot 0 background colour
 *  4 TEXT         slot 0 text, 1 size (sp), 2 colour (#RRGGBB)
 *  5 BUTTON       as TEXT
 *  6 INPUT        as TEXT (slot 0 is the starting text, field 0 what is typed), 3 hint,
 *                 4 kind: text, number, phone, password, email; sends CHANGE as the text changes
 *  7 IMAGE        slot 0 image id (an image of the server)
 *  8 LIST         the children once per row of the main dataset (else the first of dataset_ids)
 *  9 PAGER        pages swiped sideways: one per child, or one per row of the main dataset when
 *                 there is one; slot 0 seconds between automatic page turns (0: none)
 * 10 MAP          map placeholder (MapKit is not served); slot 0 title
 * 11 NAV_HEADER   slot 0 title, 1 subtitle, 2 screen opened on a tap
 * 12 DEVICE_INFO  phone number, app version, device and device id, each after the label in slots 0-3
 * </pre>
 * Any other number is built as VERTICAL. Every element with events of type
 * {@link ExtElement#EVENT_CLICK} runs them when tapped.
 */
public class ElementBuilder {
    public static final int SCREEN = 0;
    public static final int VERTICAL = 1;
    public static final int HORIZONTAL = 2;
    public static final int SCROLL = 3;
    public static final int TEXT = 4;
    public static final int BUTTON = 5;
    public static final int INPUT = 6;
    public static final int IMAGE = 7;
    public static final int LIST = 8;
    public static final int PAGER = 9;
    public static final int MAP = 10;
    public static final int NAV_HEADER = 11;
    public static final int DEVICE_INFO = 12;

    private Context context;
    private Element element;
    private ConcurrentHashMap<Integer, Dataset> poolDataset;
    private SynnapsMenuState menuState;
    /** How the screen was opened (0 on top, 1 as a new root, 2 modal); no template differs by it. */
    private int screenFlag;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    /** The screen's datasets by id, as the dataset collector loaded them. */
    public void setPoolDataset(ConcurrentHashMap<Integer, Dataset> poolDataset) {
        this.poolDataset = poolDataset;
    }

    public void setScreenMenuState(SynnapsMenuState menuState) {
        this.menuState = menuState;
    }

    public void setScreenFlag(int screenFlag) {
        this.screenFlag = screenFlag;
    }

    /**
     * Builds the whole screen and fills its slots. Null without a context or element, or when no
     * configuration of the root element holds. Shows or hides the bottom menu when the menu state
     * says so.
     */
    public ExtElement build() {
        if (context == null || element == null) return null;
        if (poolDataset == null) poolDataset = new ConcurrentHashMap<>();
        ExtElement screen = create(element, null, poolDataset, null);
        if (screen.getConfiguration() == null) return null;
        screen.getView().setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        screen.bindTree();
        applyMenuState();
        return screen;
    }

    Context getContext() {
        return context;
    }

    Configuration chooseConfiguration(Element element, ConcurrentHashMap<Integer, Dataset> pool, ExtElement near) {
        return new ConditionManager(pool, ExtElement.getCacheManager(), near).getConfiguration(element);
    }

    /** Builds one element (and its children) with the template its chosen configuration names. */
    ExtElement create(Element element, ExtElement parent, ConcurrentHashMap<Integer, Dataset> pool, ExtElement rowOwner) {
        Configuration configuration = chooseConfiguration(element, pool, parent);
        int template = configuration != null ? configuration.getTemplate() : VERTICAL;
        ExtElement el;
        switch (template) {
            case TEXT:
            case BUTTON:
            case INPUT:
                el = new TextElement(this, element, configuration, parent, pool, rowOwner, template);
                break;
            case IMAGE:
                el = new ImageElement(this, element, configuration, parent, pool, rowOwner);
                break;
            case LIST:
                el = new ListElement(this, element, configuration, parent, pool, rowOwner);
                break;
            case PAGER:
                el = new Pager(this, element, configuration, parent, pool, rowOwner);
                break;
            case MAP:
                el = new MapV2(this, element, configuration, parent, pool, rowOwner);
                break;
            case NAV_HEADER:
                el = new NavHeaderLayout(this, element, configuration, parent, pool, rowOwner);
                break;
            case DEVICE_INFO:
                el = new DeviceInfo(this, element, configuration, parent, pool, rowOwner);
                break;
            default:
                el = new ContainerElement(this, element, configuration, parent, pool, rowOwner, template);
                break;
        }
        el.build();
        return el;
    }

    /** Scrolling blocks, pagers and maps take the height their stacking parent has left. */
    static boolean fillsHeight(ExtElement el) {
        if (el.getConfiguration() == null) return false;
        int template = el.getConfiguration().getTemplate();
        return template == SCROLL || template == PAGER || template == MAP;
    }

    private void applyMenuState() {
        if (menuState != SynnapsMenuState.VISIBLE && menuState != SynnapsMenuState.GONE) return;
        Context c = context;
        while (!(c instanceof SynnapsProvider) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof SynnapsProvider) {
            SynnapsMenu menu = ((SynnapsProvider) c).getMenu();
            if (menu != null) menu.setVisible(menuState == SynnapsMenuState.VISIBLE);
        }
    }
}
