/*
 * Holds a small protobuf-lite config message with a version, key bytes and optional parameters,
 * parsed through the shared ProtoMessage machinery. A static default instance is registered at
 * class load and is the prototype for builders, parsing and default-instance requests. Static
 * setters mutate a given instance directly, and dynamicMethod answers the runtime's requests by
 * method kind.
 */
package unnamed;

public final class ProtoConfig extends ProtoMessage {
    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;

    private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();

    private int version_;
    private ProtoBytes keyValue_ = ProtoBytes.EMPTY;
    private KeyParams params_;

    static {
        ProtoMessage.registerDefault(ProtoConfig.class, DEFAULT_INSTANCE);
    }

    public static void setParams(ProtoConfig config, KeyParams params) {
        // Calling getClass() on each argument is a null check: a null config or params throws
        // NullPointerException before the field is written.
        config.getClass();
        params.getClass();

        config.params_ = params;
    }

    public static ProtoConfigBuilder newBuilder() {
        return (ProtoConfigBuilder) DEFAULT_INSTANCE.newBuilderInstance();
    }

    public static ProtoConfig parseFrom(ProtoBytes bytes, ExtensionLookup extensionLookup) throws InvalidProtocolException {
        return (ProtoConfig) ProtoMessage.parse(DEFAULT_INSTANCE, bytes, extensionLookup);
    }

    /**
     * Resets to 0, the only version the AesCmac branch of ReporterRegistry.parseKey accepts.
     */
    public static void clearVersion(ProtoConfig config) {
        config.version_ = 0;
    }

    public static void setKeyValue(ProtoConfig config, LiteralBytes literalBytes) {
        config.getClass();
        config.keyValue_ = literalBytes;
    }

    public final ProtoBytes getKeyValue() {
        return keyValue_;
    }

    public final KeyParams getParams() {
        // An unset params field yields the shared default KeyParams instead of null, so a caller
        // can chain getTagSize directly.
        return params_ == null ? KeyParams.defaultInstance() : params_;
    }

    public final int getVersion() {
        return version_;
    }

    @Override
    public final Object dynamicMethod(ProtoMethod method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ProtoConfig();
            case NEW_BUILDER:
                return new ProtoConfigBuilder(DEFAULT_INSTANCE);
            case BUILD_MESSAGE_INFO:
                // The name array lists the three private fields in the same order as the
                // field-number constants 1 to 3.
                SchemaInfo info = new SchemaInfo(
                        DEFAULT_INSTANCE,
                        "",
                        new Object[] {
                            "version_",
                            "keyValue_",
                            "params_"
                        }
                );
                return info;
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked lazy creation: PARSER is read once without a lock and again under
                // the class lock, so concurrent callers share one LazyParser.
                MessageParser parser = PARSER;
                if (parser == null) {
                    synchronized (ProtoConfig.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new LazyParser();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports the message as initialized.
                return (Object) (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    private static volatile MessageParser PARSER;
}
