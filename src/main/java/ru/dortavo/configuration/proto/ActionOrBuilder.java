package ru.dortavo.configuration.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

/**
 * Read access shared by Action and its builder. Actions nest through children, so one Action can
 * describe a whole tree. getType gives the raw wire number, so a number without an ActionType
 * constant, such as 17, still comes through.
 */
public interface ActionOrBuilder extends
        MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    /**
     * <pre>
     * обязательно для всех
     * </pre>
     *
     * @return The enum numeric value on the wire for type.
     */
    int getType();

    /**
     * <pre>
     * описание условий проверки
     * </pre>
     */
    java.util.List<ru.dortavo.configuration.proto.Condition>
    getConditionsList();

    /**
     * <pre>
     * описание условий проверки
     * </pre>
     */
    ru.dortavo.configuration.proto.Condition getConditions(int index);

    /**
     * <pre>
     * описание условий проверки
     * </pre>
     */
    int getConditionsCount();

    /**
     * <pre>
     * описание условий проверки
     * </pre>
     */
    java.util.List<? extends ru.dortavo.configuration.proto.ConditionOrBuilder>
    getConditionsOrBuilderList();

    /**
     * <pre>
     * описание условий проверки
     * </pre>
     */
    ru.dortavo.configuration.proto.ConditionOrBuilder getConditionsOrBuilder(
            int index);

    /**
     * Nested actions. Indexes run from 0 to getChildrenCount() - 1, and the same holds for
     * conditions and bindings.
     */
    java.util.List<ru.dortavo.configuration.proto.Action>
    getChildrenList();

    ru.dortavo.configuration.proto.Action getChildren(int index);

    int getChildrenCount();

    java.util.List<? extends ru.dortavo.configuration.proto.ActionOrBuilder>
    getChildrenOrBuilderList();

    ru.dortavo.configuration.proto.ActionOrBuilder getChildrenOrBuilder(
            int index);

    /**
     * <pre>
     * название поля модели
     * </pre>
     */
    java.util.List<ru.dortavo.configuration.proto.Binding>
    getBindingsList();

    /**
     * <pre>
     * название поля модели
     * </pre>
     */
    ru.dortavo.configuration.proto.Binding getBindings(int index);

    /**
     * <pre>
     * название поля модели
     * </pre>
     */
    int getBindingsCount();

    /**
     * <pre>
     * название поля модели
     * </pre>
     */
    java.util.List<? extends ru.dortavo.configuration.proto.BindingOrBuilder>
    getBindingsOrBuilderList();

    /**
     * <pre>
     * название поля модели
     * </pre>
     */
    ru.dortavo.configuration.proto.BindingOrBuilder getBindingsOrBuilder(
            int index);

    /**
     * From here on the members only restate MessageOrBuilder. Their behaviour is that of the
     * protobuf runtime.
     */
    List<String> findInitializationErrors();

    @Override
    Map<Descriptors.FieldDescriptor, Object> getAllFields();

    @Override
    Descriptors.Descriptor getDescriptorForType();

    @Override
    Object getField(Descriptors.FieldDescriptor field);

    String getInitializationErrorString();

    Descriptors.FieldDescriptor getOneofFieldDescriptor(Descriptors.OneofDescriptor oneof);

    Object getRepeatedField(Descriptors.FieldDescriptor field, int index);

    int getRepeatedFieldCount(Descriptors.FieldDescriptor field);

    @Override
    UnknownFieldSet getUnknownFields();

    @Override
    boolean hasField(Descriptors.FieldDescriptor field);

    boolean hasOneof(Descriptors.OneofDescriptor oneof);

    @Override
    boolean isInitialized();
}
