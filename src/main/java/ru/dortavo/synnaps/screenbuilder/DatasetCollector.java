package ru.dortavo.synnaps.screenbuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import ru.dortavo.configuration.proto.Binding;
import ru.dortavo.configuration.proto.Condition;
import ru.dortavo.configuration.proto.Configuration;
import ru.dortavo.configuration.proto.Dataset;
import ru.dortavo.configuration.proto.Element;
import ru.dortavo.synnaps.network.cache.CacheManager;

/**
 * Класс для сборки наборов данных.
 *
 * Данный класс получает на вход шаблон, парсит его и подготавливает список дата сетов,
 * после этого передает список в кэш менеджер, который поочередно достает дата сеты из кэша.
 */

public class DatasetCollector implements CacheManager.CallbackDataset {
    private final Element  element; // Шаблон
    private CacheManager cacheManager; // Менеджер кэша датасетов
    /**
     * Ids still waiting for a cache answer, kept unique by the contains checks. Entries are
     * removed by success and failure, and an empty list means loading is complete.
     */
    private List<Integer> datasets; // Пулл с идентификаторами дата сетов, которые мы запросили из кэш менеджера
    private ConcurrentHashMap<Integer, Dataset> poolDataset; // Все загруженные дата сеты
    /**
     * Создание класса, сразу парсит шаблон и подготавливает список дата сетов.
     * @param element Шаблон
     * @param cacheManager кэш менеджер
     */
    public DatasetCollector(Element element, CacheManager cacheManager) {
        this.element = element;
        this.cacheManager = cacheManager;
        datasets = new ArrayList<>();
        poolDataset =  new ConcurrentHashMap<>();
        // collect must run before load, because load requests exactly the ids collect gathered.
        // When no ids are found, onLoad runs before the constructor returns.
        collect(this.element);
        load();
    }

    /**
     * Сборка идентификаторов дата сетов
     * @param element Шаблон
     */
    private void collect(Element element) {
        // Walks child elements recursively, so ids from the whole tree go into one list.
        for(Configuration configuration : element.getConfigurationsList()) {
            loadBindingList(configuration.getBindingsList());
            for (Condition condition : configuration.getConditionsList())
                loadBindingList(condition.getBindingsList());

            if (configuration.getDatasetIdsList() != null) {
                loadBindingListForDatasetIds(configuration.getDatasetIdsList());
            }
            // A main dataset id of 0 means the configuration has no main dataset.
            if (configuration.getMainDatasetId() !=  0) {
                loadBindingListForMainDataset(configuration.getMainDatasetId());
            }
            List<Element> children =  configuration.getChildrenList();
            for (Element e : children) {
                collect(e);
            }
        }
    }

    /**
     * Запрашиваем каждый дата сет из списка дата сетов
     */
    private void load(){
        // Iterates over a copy because success and failure remove entries from datasets. If the
        // cache answers during this loop, iterating the original list would throw
        // ConcurrentModificationException.
        List<Integer> datasetsCopy = new ArrayList<>(datasets);
        for (Integer datasetId: datasetsCopy) {
            cacheManager.getDataset(datasetId, this);
        }
        // With nothing to request, no callback would ever arrive, so completion is reported here.
        if(datasets.size() == 0)
            onLoad();
    }

    /**
     * Добавляем идентификатор основного дата сета
     * @param datasetId - идентификатор датасета
     */
    private void loadBindingListForMainDataset(long datasetId){
        // Ids are narrowed from long to int. For example, 2147483648 becomes -2147483648.
        if (!datasets.contains((int)datasetId))
            datasets.add((int) datasetId);
    }

    /**
     * Добавляем идентификаторы дата сетов из списка
     * @param datasetIds - идентификаторы датасетов
     */
    private void loadBindingListForDatasetIds(List<Long> datasetIds){
        for (Long datasetId: datasetIds) {
            if (!datasets.contains(datasetId.intValue()))
                datasets.add(datasetId.intValue());
        }
    }

    /**
     * Добавляем идентификаторы дата сетов из привязок с типом дата сета
     * @param bindings - список привязок
     */
    private void loadBindingList(List<Binding> bindings){
        for (Binding binding : bindings) {
            // Only bindings of type 1 carry a dataset id, held as decimal text in value. A
            // non-numeric value throws NumberFormatException out of the constructor.
            if (binding.getType() == 1) {
                int datasetId = Integer.parseInt(binding.getValue());
                if (!datasets.contains(datasetId)) {
                    datasets.add(Integer.parseInt(binding.getValue()));
                }
            }
        }
    }

    /**
     * Возвращает все загруженные дата сеты
     */
    public ConcurrentHashMap<Integer, Dataset> getPoolDataset() {
        // Returns the live map, so datasets stored by later callbacks also appear through it.
        return poolDataset;
    }

    /**
     * Callback метод для загрузки дата сета из кэша.
     * @param OBJ - дата сет
     */
    @Override
    public void success(Object OBJ) {
        Dataset dataset = (Dataset)OBJ;
        // A null result leaves its id pending, so onLoad is not reached for it.
        if(OBJ != null) {
            int datasetId = (int)dataset.getDatasetId();
            // Looks up the index first because remove(int) on a List<Integer> removes by position,
            // not by value.
            int i = datasets.indexOf(datasetId);
            if (i >= 0)
                datasets.remove(i);
            // A dataset is stored even if its id was no longer pending. If the list is empty at
            // that point, onLoad fires again.
            poolDataset.put(datasetId, dataset);
            if (datasets.size() == 0)
                onLoad();
        }
    }

    /**
     * Callback метод, если при загрузки дата сета произошла ошибка.
     * @param datasetId - идентификатор дата сета
     */
    @Override
    public void failure(long datasetId) {
        int i = datasets.indexOf((int)datasetId);
        // A failed id leaves the pending list so completion is still reached, but the dataset
        // never enters poolDataset.
        datasets.remove(i);
        if (datasets.size() == 0)
            onLoad();
    }
    /**
     *  Вызывается когда все дата сеты загружены
     */
    public void onLoad(){

    }


    /**
     * Очищает пулл дата сетов
     */
    public void removeDatasets(){
        // After this call, getPoolDataset returns null.
        poolDataset = null;
    }
}
