/*
 * Read-only view shared by a message and its builder, built around one repeated field of Action
 * messages. That field is offered as a list, by index, as a count, and as OrBuilder views. The
 * remaining methods restate protobuf's generic reflection and initialization checks.
 */
package ru.dortavo.configuration.proto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.util.List;
import java.util.Map;

public interface ActionRequestOrBuilder extends
        MessageOrBuilder {
    @Override
    Message getDefaultInstanceForType();

    java.util.List<ru.dortavo.configuration.proto.Action>
    getActionsList();

    /**
     * The index must lie between zero and getActionsCount() minus one.
     */
    ru.dortavo.configuration.proto.Action getActions(int index);

    int getActionsCount();

    /**
     * When read from a builder, elements may be builders rather than built messages, so use them
     * only through ActionOrBuilder.
     */
    java.util.List<? extends ru.dortavo.configuration.proto.ActionOrBuilder>
    getActionsOrBuilderList();

    ru.dortavo.configuration.proto.ActionOrBuilder getActionsOrBuilder(
            int index);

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
