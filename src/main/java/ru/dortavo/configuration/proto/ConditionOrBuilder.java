package ru.dortavo.configuration.proto;

/**
 * Read view shared by a built Condition and its builder. getOperatorValue returns the raw number
 * from the wire, so a number with no matching Operator constant is still kept. Bindings keep the
 * order they arrived in.
 */
public interface ConditionOrBuilder extends
    // @@protoc_insertion_point(interface_extends:ru.dortavo.configuration.proto.Condition)
    com.google.protobuf.MessageOrBuilder {

  /**
   * <code>.ru.dortavo.configuration.proto.Operator operator = 1;</code>
   * @return The enum numeric value on the wire for operator.
   */
  int getOperatorValue();
  /**
   * <code>.ru.dortavo.configuration.proto.Operator operator = 1;</code>
   * @return The operator.
   */
  Operator getOperator();

  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 2;</code>
   */
  java.util.List<Binding>
      getBindingsList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 2;</code>
   */
  Binding getBindings(int index);
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 2;</code>
   */
  int getBindingsCount();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 2;</code>
   */
  java.util.List<? extends BindingOrBuilder>
      getBindingsOrBuilderList();
  /**
   * <code>repeated .ru.dortavo.configuration.proto.Binding bindings = 2;</code>
   */
  BindingOrBuilder getBindingsOrBuilder(
      int index);
}
