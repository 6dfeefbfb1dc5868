/*
 * Builds, once per class load, the protobuf file descriptor for the configuration schema, plus one
 * message descriptor and one reflection accessor table per message type. The static block parses
 * the serialized descriptor data against the already built ConstantsProto descriptor and receives
 * the result through an assigner callback. It then looks up each top-level message by index, and
 * each map-entry type as a nested type of its parent, pairing every descriptor with a
 * FieldAccessorTable. The descriptor and table fields are package-private so that classes in this
 * package can read them. Every one of them is set inside the static initializer, so they are
 * usable as soon as the class is initialized.
 */
package ru.dortavo.configuration.proto;

public final class ConfigurationProto {
  /**
   * The private constructor blocks instantiation, since the class only carries static state and
   * helpers.
   */
  private ConfigurationProto() {}
  /**
   * The body is empty, so calling this with any registry leaves that registry unchanged.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  /**
   * The cast widens the argument to its superclass, ExtensionRegistryLite, so the call resolves to
   * the other overload. Without the cast, overload resolution would pick this method again and
   * recurse without end.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  /**
   * Every descriptor field is static final and must be definitely assigned exactly once in the
   * static block. Adding a field here without assigning it below will not compile.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Application_descriptor;
  /**
   * An accessor table lets reflective protobuf APIs read and write a message's fields by
   * descriptor instead of through typed getters.
   */
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Application_fieldAccessorTable;
  /**
   * This descriptor is not a top-level type: it is fetched from Application's nested types and has
   * exactly the Key and Value fields shown below.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Application_SettingsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Application_SettingsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Element_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Element_fieldAccessorTable;
  /**
   * Element has its own CacheParamsEntry type, separate from Dataset's. Each map-entry descriptor
   * belongs to its parent message, even where the field names match.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Element_CacheParamsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Element_CacheParamsEntry_fieldAccessorTable;
  /**
   * Configuration is the top-level type at index 2; its accessor table covers all nine field names
   * that ConfigurationOrBuilder exposes.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Configuration_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Configuration_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Event_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Event_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Action_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Action_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Condition_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Condition_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Dataset_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Dataset_fieldAccessorTable;
  /**
   * This is the second CacheParamsEntry, nested under Dataset rather than Element.
   */
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Dataset_CacheParamsEntry_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Dataset_CacheParamsEntry_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_DatasetRow_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_DatasetRow_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_ru_dortavo_configuration_proto_Binding_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_ru_dortavo_configuration_proto_Binding_fieldAccessorTable;

  /**
   * Returns the file descriptor held in the static field. The field is written by the assigner
   * during static initialization, so a call made while that initializer is still running, before
   * the build step below, returns null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * The field cannot be final because it is assigned from inside the anonymous assigner callback,
   * not directly in the static initializer.
   */
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The array holds the serialized file descriptor as Java string literals joined with +. The
    // bytes must stay exactly as they are, because any change alters or breaks the parsed schema.
    java.lang.String[] descriptorData = {
      "\n\023configuration.proto\022\035ru.stream.configur" +
      "ation.proto\032\017constants.proto\"\335\003\n\013Applica" +
      "tion\0228\n\010elements\030\001 \003(\0132&.ru.dortavo.confi" +
      "guration.proto.Element\022\027\n\017menu_element_i" +
      "d\030\002 \001(\004\022\017\n\007preload\030\003 \003(\004\022J\n\010settings\030\004 " +
      "\003(\0132" +
      "8.ru.stream.configuration.proto.Applicat" +
      "ion.SettingsEntry\0228\n\010datasets\030\005 \003(\0132&.ru" +
      ".stream.configuration.proto.Dataset\022\020\n\010r" +
      "evision\030\006 \001(\004\0226\n\007actions\030\007 \003(\0132%.ru.stre" +
      "am.configuration.proto.Action\022\031\n\021widget_" +
      "element_id\030\010 \001(\004\022\030\n\020optional_param_1\030\t " +
      "\001(\t\0224\n\006events\030\n \003(\0132$.ru.dortavo.configur" +
      "ation.proto.Event\032/\n\rSettingsEntry\022\013\n\003ke" +
      "y\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\272\002\n\007Element\022\022" +
      "\n\nelement_id\030\001 \001(\004\022D\n\016configurations\030\002 \003" +
      "(\0132,.ru.dortavo.configuration.proto.Confi" +
      "guration\022@\n\014cache_policy\030\003 \001(\0162*.ru.strea" +
      "m.configuration.proto.CachePolicy\022\020\n\010rev" +
      "ision\030\004 \001(\004\022M\n\014cache_params\030\005 \003(\01327.ru.s" +
      "tream.configuration.proto.Element.CacheP" +
      "aramsEntry\0322\n\020CacheParamsEntry\022\013\n\003key\030\001 " +
      "\001(\t\022\r\n\005value\030\002 \001(\t:\0028\001\"\343\002\n\rConfiguration" +
      "\022\030\n\020configuration_id\030\001 \001(\004\022\020\n\010template\030" +
      "\002 \001(\r\0228\n\010children\030\003 \003(\0132&.ru.dortavo.conf" +
      "iguration.proto.Element\022<\n\nconditions\030\004 " +
      "\003(\0132(.ru.dortavo.configuration.proto.Cond" +
      "ition\0228\n\010bindings\030\005 \003(\0132&.ru.dortavo.confi" +
      "guration.proto.Binding\022\023\n\013dataset_ids\030\006 \003" +
      "(\004\022\027\n\017main_dataset_id\030\007 \001(\004\022\020\n\010priority\030" +
      "\010 \001(\r\0224\n\006events\030\t \003(\0132$.ru.dortavo.configu" +
      "ration.proto.Event\"\207\001\n\005Event\022\014\n\004type\030\001 \001" +
      "(\r\0226\n\007actions\030\002 \003(\0132%.ru.dortavo.configur" +
      "ation.proto.Action\0228\n\010bindings\030\003 \003(\0132&.ru" +
      ".stream.configuration.proto.Binding\"\307\001\n\006A" +
      "ction\022\014\n\004type\030\001 \001(\r\0228\n\010bindings\030\002 \003(\0132&.r" +
      "u.stream.configuration.proto.Binding\022<\n\nc" +
      "onditions\030\003 \003(\0132(.ru.dortavo.configuration" +
      ".proto.Condition\0227\n\010children\030\004 \003(\0132%.ru." +
      "stream.configuration.proto.Action\"\200\001\n\tCo" +
      "ndition\0229\n\010operator\030\001 \001(\0162\'.ru.dortavo.co" +
      "nfiguration.proto.Operator\0228\n\010bindings\030\002" +
      " \003(\0132&.ru.dortavo.configuration.proto.Bin" +
      "ding\"\273\002\n\007Dataset\022\022\n\ndataset_id\030\001 \001(\004\0227\n\004" +
      "rows\030\002 \003(\0132).ru.stream.configuration.prot" +
      "o.DatasetRow\022@\n\014cache_policy\030\003 \001(\0162*.ru.s" +
      "tream.configuration.proto.CachePolicy\022\020\n" +
      "\010revision\030\004 \001(\004\022\014\n\004keys\030\005 \003(\t\022M\n\014cache_p" +
      "arams\030\006 \003(\01327.ru.stream.configuration.pr" +
      "oto.Dataset.CacheParamsEntry\0322\n\020CachePar" +
      "amsEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005value\030\002 \001(\t:\0028\001" +
      "\"\034\n\nDatasetRow\022\016\n\006fields\030\001 \003(\t\"5\n\007Bindin" +
      "g\022\014\n\004type\030\001 \001(\r\022\r\n\005value\030\002 \001(\t\022\r\n\005index\030" +
      "\003 \001(\rB\034B\022ConfigurationProtoP\001\242\002\003SYNb\006prot" +
      "o3"
    };
    // The callback is how the build step hands back the finished root descriptor, since
    // internalBuildGeneratedFileFrom returns nothing.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @java.lang.Override
          public com.google.protobuf.ExtensionRegistry assignDescriptors(
              com.google.protobuf.Descriptors.FileDescriptor root) {
            // Storing the root here is what makes getDescriptor, and every index lookup below,
            // work.
            descriptor = root;
            // Returning null tells the builder that no extension registry is needed to re-parse
            // options.
            return null;
          }
        };
    // Parses descriptorData, resolves references against the dependency array, and then invokes
    // the assigner. Evaluating ConstantsProto.getDescriptor() inside the array forces that class
    // to initialize first, so its descriptor is ready when this file is linked.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          ru.dortavo.configuration.proto.ConstantsProto.getDescriptor(),
        }, assigner);
    // The index passed to get must match the message's position among the descriptor's top-level
    // types. A wrong index silently binds this field to a different message, and the accessor
    // table then fails to match its names.
    internal_static_ru_dortavo_configuration_proto_Application_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Camel-case names are paired with the descriptor's fields by position, so this array has to
    // list them in field-number order. For example, "OptionalParam1" is the ninth entry and names
    // the ninth field.
    internal_static_ru_dortavo_configuration_proto_Application_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Application_descriptor,
        new java.lang.String[] { "Elements", "MenuElementId", "Preload", "Settings", "Datasets", "Revision", "Actions", "WidgetElementId", "OptionalParam1", "Events", });
    // Index 0 of the nested types is used because Application's only nested type in the accessor
    // setup is its settings map entry.
    internal_static_ru_dortavo_configuration_proto_Application_SettingsEntry_descriptor =
      internal_static_ru_dortavo_configuration_proto_Application_descriptor.getNestedTypes().get(0);
    internal_static_ru_dortavo_configuration_proto_Application_SettingsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Application_SettingsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // Element sits at top-level index 1, directly after Application; the indices run 0 to 8 in the
    // order these blocks appear.
    internal_static_ru_dortavo_configuration_proto_Element_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // The five names run from ElementId to CacheParams, so a field added to Element needs its name
    // appended here at the matching position.
    internal_static_ru_dortavo_configuration_proto_Element_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Element_descriptor,
        new java.lang.String[] { "ElementId", "Configurations", "CachePolicy", "Revision", "CacheParams", });
    internal_static_ru_dortavo_configuration_proto_Element_CacheParamsEntry_descriptor =
      internal_static_ru_dortavo_configuration_proto_Element_descriptor.getNestedTypes().get(0);
    internal_static_ru_dortavo_configuration_proto_Element_CacheParamsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Element_CacheParamsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    internal_static_ru_dortavo_configuration_proto_Configuration_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_ru_dortavo_configuration_proto_Configuration_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Configuration_descriptor,
        new java.lang.String[] { "ConfigurationId", "Template", "Children", "Conditions", "Bindings", "DatasetIds", "MainDatasetId", "Priority", "Events", });
    // Event sits at index 3, and its table lists Type, Actions and Bindings in that order.
    internal_static_ru_dortavo_configuration_proto_Event_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_ru_dortavo_configuration_proto_Event_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Event_descriptor,
        new java.lang.String[] { "Type", "Actions", "Bindings", });
    // Action lists Children as a field of its own type, so its accessor table covers a recursive
    // structure.
    internal_static_ru_dortavo_configuration_proto_Action_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_ru_dortavo_configuration_proto_Action_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Action_descriptor,
        new java.lang.String[] { "Type", "Bindings", "Conditions", "Children", });
    // The Condition descriptor here backs the reflective side of ConditionOrBuilder's operator and
    // bindings accessors.
    internal_static_ru_dortavo_configuration_proto_Condition_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_ru_dortavo_configuration_proto_Condition_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Condition_descriptor,
        new java.lang.String[] { "Operator", "Bindings", });
    // The Dataset table mixes scalar, repeated-string (Keys), message (Rows) and map (CacheParams)
    // fields, all resolved from these six names.
    internal_static_ru_dortavo_configuration_proto_Dataset_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_ru_dortavo_configuration_proto_Dataset_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Dataset_descriptor,
        new java.lang.String[] { "DatasetId", "Rows", "CachePolicy", "Revision", "Keys", "CacheParams", });
    internal_static_ru_dortavo_configuration_proto_Dataset_CacheParamsEntry_descriptor =
      internal_static_ru_dortavo_configuration_proto_Dataset_descriptor.getNestedTypes().get(0);
    internal_static_ru_dortavo_configuration_proto_Dataset_CacheParamsEntry_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Dataset_CacheParamsEntry_descriptor,
        new java.lang.String[] { "Key", "Value", });
    // DatasetRow sits at index 7 and has a single field, Fields.
    internal_static_ru_dortavo_configuration_proto_DatasetRow_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_ru_dortavo_configuration_proto_DatasetRow_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_DatasetRow_descriptor,
        new java.lang.String[] { "Fields", });
    // Binding is the last top-level type, at index 8. Condition, Configuration, Event and Action
    // all refer to it.
    internal_static_ru_dortavo_configuration_proto_Binding_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_ru_dortavo_configuration_proto_Binding_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_ru_dortavo_configuration_proto_Binding_descriptor,
        new java.lang.String[] { "Type", "Value", "Index", });
    // Touches the dependency again after all lookups are done. Its descriptor was already built
    // during the dependency step, so this call creates nothing new.
    ru.dortavo.configuration.proto.ConstantsProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
