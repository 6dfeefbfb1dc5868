package ru.dortavo.configuration.proto;

/**
 * Protobuf enum {@code ActionType}
 */
public enum ActionType
        implements com.google.protobuf.Internal.EnumLite {
    /**
     * <pre>
     * множественное действие
     * </pre>
     * <p>
     * <code>MULTIACTION = 0;</code>
     */
    MULTIACTION(0),
    /**
     * <pre>
     * отобразить и/или загрузить экран, вид
     * </pre>
     * <p>
     * <code>SHOW_SCREEN = 1;</code>
     */
    SHOW_SCREEN(1),
    /**
     * <pre>
     * запустить периодическое обновление вида
     * </pre>
     * <p>
     * <code>UPDATE = 2;</code>
     */
    UPDATE(2),
    /**
     * <pre>
     * открыть URL
     * </pre>
     * <p>
     * <code>OPEN_URL = 3;</code>
     */
    OPEN_URL(3),
    /**
     * <pre>
     * получить и задать Cookie
     * </pre>
     * <p>
     * <code>SET_COOKIE = 4;</code>
     */
    SET_COOKIE(4),
    /**
     * <pre>
     * вызов списка проверок
     * </pre>
     * <p>
     * <code>CALL = 5;</code>
     */
    CALL(5),
    /**
     * <pre>
     * отобразить Dialog, Popup
     * </pre>
     * <p>
     * <code>SHOW_DIALOG = 6;</code>
     */
    SHOW_DIALOG(6),
    /**
     * <pre>
     * получить и обновить копию данных приложения
     * </pre>
     * <p>
     * <code>FULL_RESET = 7;</code>
     */
    FULL_RESET(7),
    /**
     * <pre>
     * выполнить Post запрос, только для вида
     * </pre>
     * <p>
     * <code>POST = 8;</code>
     */
    POST(8),
    /**
     * <pre>
     * запустить внешнее приложения и передать на него ссылку на контекст
     * </pre>
     * <p>
     * <code>RUN_EXTERNAL = 9;</code>
     */
    RUN_EXTERNAL(9),
    /**
     * <pre>
     * открыть окно авторизации в приложении и задать authenticators cookie на основе полученных данных
     * </pre>
     * <p>
     * <code>HEADER_AUTH = 10;</code>
     */
    HEADER_AUTH(10),
    /**
     * <pre>
     * вернуться на предыдущий экран
     * </pre>
     * <p>
     * <code>GO_BACK = 11;</code>
     */
    GO_BACK(11),
    /**
     * <pre>
     * получить Cookie
     * </pre>
     * <p>
     * <code>SEND_COOKIE = 12;</code>
     */
    SEND_COOKIE(12),
    /**
     * <pre>
     * всплывающее уведомление
     * </pre>
     * <p>
     * <code>TOAST = 13;</code>
     */
    TOAST(13),
    /**
     * <pre>
     *  не был завершен успешно
     * </pre>
     * <p>
     * <code>BREAK = 14;</code>
     */
    BREAK(14),
    /**
     * <code>CALCULATE = 15;</code>
     */
    CALCULATE(15),
    /**
     * <pre>
     *  вызвать dismiss для всех диалогов находящихся в стеке
     * </pre>
     * <p>
     * <code>CLOSE_DIALOG = 16;</code>
     */
    CLOSE_DIALOG(16),
    /**
     * <pre>
     * выполнить Post запрос, только для действий, с обязательной проверкой
     * </pre>
     * <p>
     * <code>POST_ASYNC = 20;</code>
     */
    POST_ASYNC(20),
    /**
     * Stands for a wire number that has no constant here. getNumber throws for it. It must stay
     * last so that the other constants' ordinals match the descriptor's value order.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * множественное действие
     * </pre>
     * <p>
     * <code>MULTIACTION = 0;</code>
     */
    public static final int MULTIACTION_VALUE = 0;
    /**
     * <pre>
     * отобразить и/или загрузить экран, вид
     * </pre>
     * <p>
     * <code>SHOW_SCREEN = 1;</code>
     */
    public static final int SHOW_SCREEN_VALUE = 1;
    /**
     * <pre>
     * запустить периодическое обновление вида
     * </pre>
     * <p>
     * <code>UPDATE = 2;</code>
     */
    public static final int UPDATE_VALUE = 2;
    /**
     * <pre>
     * открыть URL
     * </pre>
     * <p>
     * <code>OPEN_URL = 3;</code>
     */
    public static final int OPEN_URL_VALUE = 3;
    /**
     * <pre>
     * получить и задать Cookie
     * </pre>
     * <p>
     * <code>SET_COOKIE = 4;</code>
     */
    public static final int SET_COOKIE_VALUE = 4;
    /**
     * <pre>
     * вызов списка проверок
     * </pre>
     * <p>
     * <code>CALL = 5;</code>
     */
    public static final int CALL_VALUE = 5;
    /**
     * <pre>
     * отобразить Dialog, Popup
     * </pre>
     * <p>
     * <code>SHOW_DIALOG = 6;</code>
     */
    public static final int SHOW_DIALOG_VALUE = 6;
    /**
     * <pre>
     * получить и обновить копию данных приложения
     * </pre>
     * <p>
     * <code>FULL_RESET = 7;</code>
     */
    public static final int FULL_RESET_VALUE = 7;
    /**
     * <pre>
     * выполнить Post запрос, только для вида
     * </pre>
     * <p>
     * <code>POST = 8;</code>
     */
    public static final int POST_VALUE = 8;
    /**
     * <pre>
     * запустить внешнее приложения и передать на него ссылку на контекст
     * </pre>
     * <p>
     * <code>RUN_EXTERNAL = 9;</code>
     */
    public static final int RUN_EXTERNAL_VALUE = 9;
    /**
     * <pre>
     * открыть окно авторизации в приложении и задать authenticators cookie на основе полученных данных
     * </pre>
     * <p>
     * <code>HEADER_AUTH = 10;</code>
     */
    public static final int HEADER_AUTH_VALUE = 10;
    /**
     * <pre>
     * вернуться на предыдущий экран
     * </pre>
     * <p>
     * <code>GO_BACK = 11;</code>
     */
    public static final int GO_BACK_VALUE = 11;
    /**
     * <pre>
     * получить Cookie
     * </pre>
     * <p>
     * <code>SEND_COOKIE = 12;</code>
     */
    public static final int SEND_COOKIE_VALUE = 12;
    /**
     * <pre>
     * всплывающее уведомление
     * </pre>
     * <p>
     * <code>TOAST = 13;</code>
     */
    public static final int TOAST_VALUE = 13;
    /**
     * <pre>
     *  не был завершен успешно
     * </pre>
     * <p>
     * <code>BREAK = 14;</code>
     */
    public static final int BREAK_VALUE = 14;
    /**
     * <code>CALCULATE = 15;</code>
     */
    public static final int CALCULATE_VALUE = 15;
    /**
     * <pre>
     *  вызвать dismiss для всех диалогов находящихся в стеке
     * </pre>
     * <p>
     * <code>CLOSE_DIALOG = 16;</code>
     */
    public static final int CLOSE_DIALOG_VALUE = 16;
    /**
     * <pre>
     * выполнить Post запрос, только для действий, с обязательной проверкой
     * </pre>
     * <p>
     * <code>POST_ASYNC = 20;</code>
     */
    public static final int POST_ASYNC_VALUE = 20;

    /**
     * Returns the wire number, not the ordinal. For example, POST_ASYNC has ordinal 17 but number
     * 20.
     */
    @Override
    public final int getNumber() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     *
     * @return The enum associated with the given numeric wire value.
     *
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @java.lang.Deprecated
    public static ActionType valueOf(int value) {
        // Gives the same result as forNumber, including null for unknown numbers.
        return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     *
     * @return The enum associated with the given numeric wire value.
     */
    public static ActionType forNumber(int value) {
        // Numbers 17 to 19 are unassigned. They, negative numbers and anything above 20 return
        // null rather than UNRECOGNIZED, so callers must handle null.
        switch (value) {
            case 0: return MULTIACTION;
            case 1: return SHOW_SCREEN;
            case 2: return UPDATE;
            case 3: return OPEN_URL;
            case 4: return SET_COOKIE;
            case 5: return CALL;
            case 6: return SHOW_DIALOG;
            case 7: return FULL_RESET;
            case 8: return POST;
            case 9: return RUN_EXTERNAL;
            case 10: return HEADER_AUTH;
            case 11: return GO_BACK;
            case 12: return SEND_COOKIE;
            case 13: return TOAST;
            case 14: return BREAK;
            case 15: return CALCULATE;
            case 16: return CLOSE_DIALOG;
            case 20: return POST_ASYNC;
            default: return null;
        }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<ActionType>
            internalGetValueMap() {
        // The protobuf runtime uses this map to turn wire numbers into constants through
        // forNumber.
        return internalValueMap;
    }
    private static final com.google.protobuf.Internal.EnumLiteMap<
            ActionType> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<ActionType>() {
                public ActionType findValueByNumber(int number) {
                    return ActionType.forNumber(number);
                }
            };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        // Relies on the declaration order matching the order of values in the descriptor.
        return getDescriptor().getValues().get(ordinal());
    }

    public final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }

    public static final com.google.protobuf.Descriptors.EnumDescriptor
    getDescriptor() {
        // Index 4 is this enum's position among the top-level enums declared in ConstantsProto's
        // file. Adding or moving an enum ahead of it changes the index.
        return ConstantsProto.getDescriptor().getEnumTypes().get(4);
    }

    /**
     * values() returns a fresh copy on every call, so one copy is kept for lookups.
     */
    private static final ActionType[] VALUES = values();

    public static ActionType valueOf(
            com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
        // Rejects descriptors from any other enum type, even one that shares value names.
        if (desc.getType() != getDescriptor()) {
            throw new java.lang.IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        // An index of -1 marks a value the descriptor does not know.
        if (desc.getIndex() == -1) {
            return UNRECOGNIZED;
        }
        // The descriptor index equals the ordinal, so the constants must stay in descriptor order.
        return VALUES[desc.getIndex()];
    }

    /**
     * The wire number. The numbers are not contiguous, so they cannot be derived from the ordinal.
     */
    private final int value;

    private ActionType(int value) {
        this.value = value;
    }
}
