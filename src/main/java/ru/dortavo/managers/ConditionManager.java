/*
 * Picks which of an element's configurations applies by trying them in ascending priority and
 * returning the first whose conditions all hold. Each condition compares two values that
 * getValueBinding resolves from a literal, a row of the shared dataset pool, a cookie, a field of
 * an on-screen element, or a dataset's cache status or row count. Type-3 bindings overwrite the
 * element field, so each lookup starts from what the previous one found.
 */
package ru.dortavo.managers;

import androidx.fragment.app.Fragment;

import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Condition;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.synnaps.network.cache.CacheManager;
import ru.dortavo.synnaps.network.logix.Logix;
import ru.dortavo.synnaps.ui.BlankFragment;
import ru.dortavo.synnaps.ui.managers.ActionManager;

import templates.ExtElement;

public class ConditionManager implements IConditionManager {
	/**
	 * Datasets keyed by id; the constructor replaces this map with the caller's, so both share the
	 * same entries.
	 */
	private ConcurrentHashMap<Integer, Dataset> poolDataset = new ConcurrentHashMap<Integer, Dataset>();
	/**
	 * Start point and result of type-3 lookups; getValueBinding reassigns it, so it carries state
	 * between calls.
	 */
	private ExtElement element;
	private CacheManager cacheManager;

	public ConditionManager(ConcurrentHashMap<Integer, Dataset> poolDataset,
			CacheManager cacheManager, ExtElement element) {
		this.poolDataset = poolDataset;
		this.cacheManager = cacheManager;
		this.element = element;
	}

	/**
	 * Sorts a copy so the element's own list keeps its order. A configuration with no conditions
	 * always matches; null means none matched.
	 */
	public Configuration getConfiguration(Element element) {
		List<Configuration> configurations = new ArrayList<Configuration>();
		configurations.addAll(element.getConfigurationsList());

		// Sort by priority
		Collections.sort(configurations, new Comparator<Configuration>() {
			@Override
			public int compare(Configuration o1, Configuration o2) {
				return o1.getPriority() - o2.getPriority();
			}
		});

		for (Configuration configuration : configurations) {
			List<Condition> conds = configuration.getConditionsList();

			boolean r = true;
			// &= evaluates every condition even after one fails, so all their lookups run.
			for (Condition cond : conds) {
				r &= checkCondition(cond);
			}
			if (!r || !r)
				continue;
			else
				return configuration;
		}
		return null;
	}

	private String getValueBinding(Binding bind) {
		Integer idDataSet = null;
		String title = "-1";
		Dataset dataset;
		// A non-numeric value leaves idDataSet null, which skips the id-based lookups below.
		try {
			idDataSet = Integer.parseInt(bind.getValue());
		} catch (NumberFormatException e) {
		}

		if (bind != null) {
			switch (bind.getType()) {
			case 0:
				return bind.getValue();
			// Field at bind.getIndex() of the first row; null when the pool, id, dataset or rows
			// are missing, and errors such as a bad index are reported to metrics before returning
			// null.
			case 1:
				if (poolDataset != null) {
					if (idDataSet != null) {
						try {
							dataset = poolDataset.get(idDataSet);
							if (dataset != null) {
								if (dataset.getRowsCount() > 0)
									return dataset.getRows(0).getFields(
											bind.getIndex());
							}
						} catch (Exception e) {
							YandexMetrica.reportError("ConditionManager", e);
						}
					}
				}
				return null;
			case 2:
				return Logix.getInstance().getCookie(bind.getValue());
			case 3:
				Fragment focusFragment = Logix.getInstance().getScreenActionHandler()
						.getCurrentScreen();
				ExtElement curr = null;
				if (focusFragment instanceof BlankFragment) {
					curr = ((BlankFragment) focusFragment).getScreen();
				}
				// The bottom menu is native (SynnapsMenu), so there is no menu element to search.
				ExtElement menu = null;

				if (curr != null && curr.getConfiguration() != null
						&& idDataSet != null) {
					boolean auto_find = false;
					// If the current screen itself has the wanted configuration id it is used
					// directly; otherwise the search starts from it and the previously found
					// element.
					if (curr.getConfiguration().getConfigurationId() == idDataSet) {
						auto_find = true;
						element = curr;
					}
					if (!auto_find)
						element = ActionManager.findExtElement(
								idDataSet.intValue(), curr, element);
				}

				if (element == null && idDataSet != null)
					element = ActionManager.findExtElement(idDataSet, menu);
				if (element != null) {
					return element.getField(bind.getIndex());
				}
				return null;
			// Index 0 gives the cache status as text, index 1 the row count or "-1" if the dataset
			// is absent; other indexes fall through to null.
			case 4:
				if (idDataSet == null)
					return "-1";
				switch (bind.getIndex()) {
				case 0:
					return String.valueOf(cacheManager
							.getDatasetStatus(idDataSet));
				case 1:
					if (poolDataset != null) {
						dataset = poolDataset.get(idDataSet);
						if (dataset != null) {
							title = String.valueOf(dataset.getRowsCount());
						}
					}
					return title;
				}
				break;
			default:
				break;
			}
		}
		return null;
	}

	/**
	 * Compares the values of the first two bindings. The condition holds whenever value2 is null;
	 * a null value1 against a non-null value2 is compared as an empty string.
	 */
	public boolean checkCondition(Condition condition) {
		String value1 = getValueBinding(condition.getBindings(0));
		String value2 = getValueBinding(condition.getBindings(1));

		if (value1 == null && value2 != null)
			value1 = "";
		if (value1 == null || value2 == null)
			return true;

		int oper = -1;
		try {
			// A failure here leaves -1, which reaches the default and yields false.
			oper = condition.getOperator().getNumber();
		} catch (Exception e) {
		}
		switch (oper) {
		case 0:
			return value1.equals(value2);
		case 1:
			return !value1.equals(value2);
		case 2:
			// Numbers compare numerically, else string order applies: "10" against "9" gives true
			// here, though "10".compareTo("9") is negative.
			try {
				Float a = Float.parseFloat(value1);
				Float b = Float.parseFloat(value2);
				return a > b;
			} catch (NumberFormatException e) {
			}
			return value1.compareTo(value2) > 0;
		case 3:
			try {
				Float a = Float.parseFloat(value1);
				Float b = Float.parseFloat(value2);
				return a < b;
			} catch (NumberFormatException e) {
			}
			return value1.compareTo(value2) < 0;
		case 4:
			try {
				Float a = Float.parseFloat(value1);
				Float b = Float.parseFloat(value2);
				return a >= b;
			} catch (NumberFormatException e) {
			}
			return value1.compareTo(value2) >= 0;
		case 5:
			try {
				Float a = Float.parseFloat(value1);
				Float b = Float.parseFloat(value2);
				return a <= b;
			} catch (NumberFormatException e) {
			}
			return value1.compareTo(value2) <= 0;
		case 6:
		case 7:
			return true;
		default:
			break;
		}
		return false;
	}

}
