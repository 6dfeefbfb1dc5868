/*
 * Gathers the dataset ids an Element needs and loads each one through the cache. collect walks the
 * element's configurations, their conditions, explicit dataset ids, main dataset and child
 * elements, recursively, and adds each id once. load then requests every id. success and failure
 * tick ids off the pending list, and the arrival that empties it triggers onLoad. Loaded datasets
 * are kept in a pool keyed by id.
 */
package ru.dortavo.screenbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Condition;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.logix.Logix;
import ru.dortavo.net.cache.CacheManager;

public class DatasetCollector implements CacheManager.CallbackDataset {
    /**
     * Ids still waiting for a callback; duplicates are avoided when adding.
     */
    private List<Integer> datasets = new ArrayList<>();
    /**
     * Concurrent map, since callbacks may fill it from a thread other than the one reading it.
     */
    private ConcurrentHashMap<Integer, Dataset> poolDataset = new ConcurrentHashMap<>();

    public DatasetCollector(Element el) {
        //собираем наборы
        this.collect(el);
        //загружаем данные всех наборов в объект
        load();
    }

    private void collect(Element el) {
        for (Configuration configuration : el.getConfigurationsList()) {
            loadBindingList(configuration.getBindingsList());
            for (Condition condition : configuration.getConditionsList()) {
                loadBindingList(condition.getBindingsList());
            }
            if(configuration.getDatasetIdsList()!=null){
                loadBindingListForDatasetIds(configuration.getDatasetIdsList());
            }
            if(configuration.getMainDatasetId()!=0){
                loadBindingListForMainDataset(configuration.getMainDatasetId());
            }
            for (Element element : configuration.getChildrenList()) {
                collect(element);
            }
        }

    }

    private void load() {
        // Iterates a copy because a callback that runs straight away removes ids from datasets,
        // which would break iteration over the live list.
        List<Integer> list = new ArrayList<>(datasets);
        for (Integer datasetId : list) {
            Logix.getInstance().getCacheManager().getDataset(datasetId, this);
        }
        // With no ids, no callback will ever arrive, so completion is reported here.
        if(datasets.size() == 0){
            onLoad();
        }
    }
    private void loadBindingListForMainDataset(long mainDatasetId){
        // The long id is narrowed to int; the rest of the class keys datasets by int.
        if(!datasets.contains((int)mainDatasetId))
            datasets.add((int)mainDatasetId);
    }
    private void loadBindingListForDatasetIds(List<Long> listDatasetId) {
        for (Long datasetId : listDatasetId) {
            if(!datasets.contains(datasetId.intValue()))
                datasets.add(datasetId.intValue());
        }
    }

    private void loadBindingList(List<Binding> bindings) {
        for (Binding binding : bindings) {
            // bindings of type 1 carry a dataset id in their value
            if (binding.getType() == 1) {
                // parseInt throws NumberFormatException if a type-1 binding value is not a whole
                // number.
                if(!datasets.contains(Integer.parseInt(binding.getValue())))
                    datasets.add(Integer.parseInt(binding.getValue()));
            }
        }

    }
    //для доступа к пулу датасетов
    public ConcurrentHashMap<Integer, Dataset> getPoolDataset() {
        return poolDataset;
    }

    @Override
    public void success(Object result) {
        Dataset dataset = (Dataset) result;
        // A null result is ignored, so its id stays pending.
        if (result != null) {
            // indexOf receives an int that is boxed for the lookup, whereas remove(int) removes by
            // position, which is why the index is looked up first.
            int i = datasets.indexOf((int) dataset.getDatasetId());
            if (i >= 0) datasets.remove(i);

            poolDataset.put((int) dataset.getDatasetId(), dataset);
            if (datasets.size() == 0) {
                onLoad();
            }
        }
    }

    @Override
    public void failure(long datasetId) {
        int i = datasets.indexOf((int) datasetId);
        datasets.remove(i);
        if (datasets.size() == 0) {
            onLoad();
        }
    }
    /**
     * Afterwards getPoolDataset returns null.
     */
    public void removeDatasets(){
        poolDataset=null;
    }
    public void onLoad() {
    }

}
