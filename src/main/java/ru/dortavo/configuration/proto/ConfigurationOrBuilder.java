package ru.dortavo.configuration.proto;

/**
 * Read view shared by a built Configuration and its builder. Unsigned fields come back as signed
 * Java types: a uint64 configuration_id of 2^63 reads as -9223372036854775808, and a uint32
 * template or priority of 4294967295 reads as -1. Compare or print them with Long.compareUnsigned,
 * Long.toUnsignedString or Integer.toUnsignedLong. Unset scalars read as 0 and absent repeated
 * fields read as empty lists, never null, so a stored 0 cannot be told apart from an unset field.
 * getDatasetIdsList boxes each id as a Long. Repeated fields keep the order they arrived in.
 * getX(index) throws IndexOutOfBoundsException when index is outside 0..getXCount()-1.
 */
public interface ConfigurationOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ru.dortavo.configuration.proto.Configuration)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>uint64 configuration_id = 1;</code>
   * @return The configurationId.
   */
  long getConfigurationId();

  /**
   * <code>uint32 template = 2;</code>
   * @return The template.
   */
  int getTemplate();

  /**
   * <code>repeated .ru.dortavo.configuration.proto.Element children = 3;</code>
   */
  java.util.List<Element> 
      getChildrenList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Element children = 3;</code>
   */
  Element getChildren(int index);
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Element children = 3;</code>
   */
  int getChildrenCount();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Element children = 3;</code>
   */
  java.util.List<? extends ElementOrBuilder> 
      getChildrenOrBuilderList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Element children = 3;</code>
   */
  ElementOrBuilder getChildrenOrBuilder(
      int index);

  /**
   * <code>repeated .ru.dortavo.configuration.proto.Condition conditions = 4;</code>
   */
  java.util.List<Condition> 
      getConditionsList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Condition conditions = 4;</code>
   */
  Condition getConditions(int index);
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Condition conditions = 4;</code>
   */
  int getConditionsCount();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Condition conditions = 4;</code>
   */
  java.util.List<? extends ConditionOrBuilder> 
      getConditionsOrBuilderList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Condition conditions = 4;</code>
   */
  ConditionOrBuilder getConditionsOrBuilder(
      int index);

  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 5;</code>
   */
  java.util.List<Binding> 
      getBindingsList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 5;</code>
   */
  Binding getBindings(int index);
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 5;</code>
   */
  int getBindingsCount();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 5;</code>
   */
  java.util.List<? extends BindingOrBuilder> 
      getBindingsOrBuilderList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 5;</code>
   */
  BindingOrBuilder getBindingsOrBuilder(
      int index);

  /**
   * <code>repeated uint64 dataset_ids = 6;</code>
   * @return A list containing the datasetIds.
   */
  java.util.List<Long> getDatasetIdsList();
  /**
   * <code>repeated uint64 dataset_ids = 6;</code>
   * @return The count of datasetIds.
   */
  int getDatasetIdsCount();
  /**
   * <code>repeated uint64 dataset_ids = 6;</code>
   * @param index The index of the element to return.
   * @return The datasetIds at the given index.
   */
  long getDatasetIds(int index);

  /**
   * <code>uint64 main_dataset_id = 7;</code>
   * @return The mainDatasetId.
   */
  long getMainDatasetId();

  /**
   * <code>uint32 priority = 8;</code>
   * @return The priority.
   */
  int getPriority();

  /**
   * <code>repeated .ru.dortavo.configuration.proto.Event events = 9;</code>
   */
  java.util.List<Event> 
      getEventsList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Event events = 9;</code>
   */
  Event getEvents(int index);
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Event events = 9;</code>
   */
  int getEventsCount();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Event events = 9;</code>
   */
  java.util.List<? extends EventOrBuilder> 
      getEventsOrBuilderList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Event events = 9;</code>
   */
  EventOrBuilder getEventsOrBuilder(
      int index);
}
