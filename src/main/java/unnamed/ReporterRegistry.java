/*
 * A single int tag, fixed at construction, picks the behaviour of most methods, so one class can
 * serve as many small callbacks: a mapper over Android system services, an I/O consumer, a parser
 * for serialized Tink keys, a component factory, a logger and several delegating predicates. The
 * same tag number means different things in different methods; for example 5 selects the
 * UiModeManager branch of apply, the AES-GCM branch of parseKey and a TransportRegistrar factory
 * in getComponents. A tag outside a method's listed cases goes to that method's default branch or,
 * in getComponents, to the code after the switch. The methods log, run and the SQLiteDatabase and
 * Throwable overloads of a ignore the tag.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.UiModeManager;
import android.database.sqlite.SQLiteDatabase;
import android.telephony.SubscriptionManager;
import android.util.Log;
import android.view.View;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import io.appmetrica.analytics.coreapi.internal.backport.FunctionWithThrowable;
import io.appmetrica.analytics.impl.Bo;
import io.appmetrica.analytics.impl.C2;
import io.appmetrica.analytics.impl.E0;
import io.appmetrica.analytics.impl.Pd;
import io.appmetrica.analytics.impl.T7;
import io.appmetrica.analytics.impl.Yd;
import io.appmetrica.analytics.impl.el;
import io.appmetrica.analytics.impl.jn;
import io.appmetrica.analytics.impl.mn;
import io.appmetrica.analytics.impl.o2;
import io.appmetrica.analytics.impl.p6;
import io.appmetrica.analytics.impl.sl;
import io.appmetrica.analytics.impl.xk;
import io.appmetrica.analytics.impl.yo;
import io.appmetrica.analytics.impl.zo;
import io.flutter.util.ViewUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import ru.webim.android.sdk.WebimLog;

public final class ReporterRegistry implements KeyParsingFunction, ComponentCreator, Mapper, Transformer, FunctionWithThrowable, Yd, p6, mn, Bo, ViewUtils.ViewVisitor, IoConsumer, IoTask, IoAction, WebimLog {

    /**
     * Read once per call by each switching method; the numbering is independent per method.
     */
    public final int type;

    public ReporterRegistry(int i) {
        type = i;
    }

    /**
     * Casts the argument to the service type its tag expects and delegates; a mismatched argument
     * type throws ClassCastException.
     */
    @Override
    public Object apply(Object obj) {
        int i = this.type;
        switch (i) {
            case 2:
                return C2.b((ActivityManager) obj);

            case 5:
                return T7.a((UiModeManager) obj);
            case 6:
                return jn.b((Activity) obj);

            case 8:
                return sl.b((SubscriptionManager) obj);

            default:
                // Every tag other than 2, 5, 6 and 8 lands here: the argument must be a ByteInput,
                // and the result is always EmptyResult.INSTANCE whatever the input holds.
                ByteInput byteInput = (ByteInput) obj;
                // reading the static field makes sure its class is initialized
                int mode = ByteInput.mode;

                return EmptyResult.INSTANCE;
        }
    }

    /**
     * Every branch either returns or throws, and anything thrown inside, including checked
     * exceptions, leaves through rethrow unchanged.
     */
    public void consume(Object obj) {
        try {
            int i = this.type;
            switch (i) {

                case 13:
                    ByteInput byteInput = (ByteInput) obj;
                    byte[] bytes = Constants.EMPTY_BYTES;

                    // Tag 13 always throws; the %,d format renders Integer.MAX_VALUE with the
                    // default locale's grouping separators.
                    throw new IllegalArgumentException(String.format("Cannot read more than %,d into a byte array", Integer.MAX_VALUE));

                // Tag 14 accepts any argument and does nothing.
                case 14:
                    return;
                default:
                    // Other tags expect the argument to be an IOException and throw it as is; a
                    // non-IOException argument instead produces a ClassCastException.
                    IOException iOException = (IOException) obj;
                    throw iOException;
            }
        } catch (Throwable thrown) {
            // Lets the checked IOException escape a method that declares none, because the
            // compiler sees only a RuntimeException being thrown.
            throw rethrow(thrown);
        }
    }

    /**
     * Each branch follows the same steps: check the type URL, parse the proto with an empty
     * extension lookup, reject any version other than 0, validate sizes, map the output prefix to
     * a variant, then build parameters and a key carrying a copy of the key bytes and the
     * template's id requirement. A wrong type URL throws an unchecked IllegalArgumentException,
     * while proto parse failures become GeneralSecurityException.
     */
    @Override
    public KeyHandle parseKey(KeySpec keyTemplate) throws GeneralSecurityException {

        int i = this.type;

        // The same curve value is passed to every SecretKeyBytes.copyOf call below.
        Curve curve = Curve.DEFAULT;
        KeyInfo keyInfo;
        keyInfo = null;
        // Only the EAX and GCM branches use this tag size.
        Integer defaultTagSize = 16;

        switch (i) {

            case 1:
                SerializedKey keyTemplate9 = (SerializedKey) keyTemplate;
                // Tag 1 handles AES-EAX, the only branch that reads the IV size from the stored
                // params instead of fixing it.
                if (keyTemplate9.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    try {
                        AesEaxKeyProto parseFrom9 = AesEaxKeyProto.parseFrom(keyTemplate9.value, ExtensionLookup.empty());
                        if (parseFrom9.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        int size3 = parseFrom9.getKeyValue().size();
                        // Example: a 32-byte key with ivSize 16 becomes AesEaxKeyParams(32, 16,
                        // 16, variant); a 20-byte key throws InvalidAlgorithmParameterException.
                        if (size3 == 16 || size3 == 24 || size3 == 32) {
                            int ivSize = parseFrom9.getParams().getIvSize();
                            if (ivSize == 12 || ivSize == 16) {
                                AesEaxVariant eaxVariant = AesEaxVariantFactory.toVariant(keyTemplate9.outputPrefix);
                                AesEaxKeyParams eaxParams = new AesEaxKeyParams(size3, ivSize, defaultTagSize, eaxVariant);
                                // The cast on null selects which Builder constructor overload
                                // runs; each branch picks a different one through its cast type.
                                Builder eaxBuilder = new Builder((Object) null);

                                eaxBuilder.parameters = eaxParams;
                                eaxBuilder.keyBytes = SecretKeyBytes.copyOf(parseFrom9.getKeyValue().toByteArray(), curve);
                                eaxBuilder.idOrVariant = keyTemplate9.idRequirement;

                                return eaxBuilder.buildAesEaxKey();
                            } else {
                                throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", new Object[]{Integer.valueOf(ivSize)}));
                            }
                        } else {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(size3)}));
                        }
                    } catch (InvalidProtocolException unused9) {
                        // Only protocol parse errors are wrapped here; the version and size
                        // GeneralSecurityExceptions propagate unchanged.
                        throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }

            case 5:
                SerializedKey keyTemplate4 = (SerializedKey) keyTemplate;
                keyInfo = AesGcmKeyFormat.KEY_INFO;
                if (keyTemplate4.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    try {
                        AesGcmKeyProto parseFrom4 = AesGcmKeyProto.parseFrom(keyTemplate4.value, ExtensionLookup.empty());
                        if (parseFrom4.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        int gcmSize = parseFrom4.getKeyValue().size();
                        if (gcmSize != 16 && gcmSize != 24 && gcmSize != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(gcmSize)}));
                        }

                        AesGcmVariant gcmVariant = AesGcmKeyFormat.toVariant(keyTemplate4.outputPrefix);
                        // GCM fixes the IV at 12 bytes, so a valid 16-byte key gives
                        // AesGcmKeyParams(16, 12, 16, variant).
                        AesGcmKeyParams gcmParams = new AesGcmKeyParams(gcmSize, 12, defaultTagSize, gcmVariant);
                        Builder gcmBuilder = new Builder((AesGcmBuilderTag) null);

                        gcmBuilder.parameters = gcmParams;
                        gcmBuilder.keyBytes = SecretKeyBytes.copyOf(parseFrom4.getKeyValue().toByteArray(), curve);
                        gcmBuilder.idOrVariant = keyTemplate4.idRequirement;

                        return gcmBuilder.buildAesGcmKey();
                    } catch (InvalidProtocolException unused4) {
                        throw new GeneralSecurityException("Parsing AesGcmKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }

            case 9:
                SerializedKey keyTemplate3 = (SerializedKey) keyTemplate;
                keyInfo = AesGcmSivParamsFactory.KEY_INFO;
                if (keyTemplate3.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    try {

                        AesGcmSivKeyProto parseFrom3 = AesGcmSivKeyProto.parseFrom(keyTemplate3.value, ExtensionLookup.empty());
                        if (parseFrom3.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        int size = parseFrom3.getKeyValue().size();
                        // AES-GCM-SIV accepts only 16 or 32 bytes, unlike GCM and EAX, which also
                        // allow 24.
                        if (size != 16 && size != 32) {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", new Object[]{Integer.valueOf(size)}));
                        }

                        AesGcmSivKeyFormat sivVariant = AesGcmSivParamsFactory.toVariant(keyTemplate3.outputPrefix);
                        AesGcmSivKeyParams parameters = new AesGcmSivKeyParams(size, sivVariant);
                        Builder builder = new Builder((AesGcmSivBuilderTag) null);

                        builder.parameters = parameters;
                        builder.keyBytes = SecretKeyBytes.copyOf(parseFrom3.getKeyValue().toByteArray(), curve);
                        builder.idOrVariant = keyTemplate3.idRequirement;

                        return builder.buildAesGcmSivKey();
                    } catch (InvalidProtocolException unused) {
                        throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }

            case 13:
                SerializedKey keyTemplate5 = (SerializedKey) keyTemplate;
                keyInfo = ChaChaKeyFormat.KEY_INFO;
                if (keyTemplate5.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    try {
                        ChaChaKeyProto parseFrom5 = ChaChaKeyProto.parseFrom(keyTemplate5.value, ExtensionLookup.empty());
                        if (parseFrom5.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // No key size is checked in this branch; the variant, copied key bytes and
                        // id requirement go straight to the factory.
                        return ChaChaKeyFactory.create(ChaChaKeyFormat.toVariant(keyTemplate5.outputPrefix), SecretKeyBytes.copyOf(parseFrom5.getKeyValue().toByteArray(), curve), keyTemplate5.idRequirement);
                    } catch (InvalidProtocolException unused5) {
                        throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }

            case 17:
                SerializedKey keyTemplate6 = (SerializedKey) keyTemplate;
                keyInfo = XChaChaKeyFormat.KEY_INFO;
                if (keyTemplate6.typeUrl.equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    try {
                        XChaChaKeyProto parseFrom6 = XChaChaKeyProto.parseFrom(keyTemplate6.value, ExtensionLookup.empty());
                        if (parseFrom6.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }
                        // Same flow as the ChaCha20-Poly1305 branch, with the XChaCha proto,
                        // variant mapping and factory.
                        return XChaChaKeyFactory.create(XChaChaKeyFormat.toVariant(keyTemplate6.outputPrefix), SecretKeyBytes.copyOf(parseFrom6.getKeyValue().toByteArray(), curve), keyTemplate6.idRequirement);
                    } catch (InvalidProtocolException unused6) {
                        throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }

            case 21:

                SerializedKey keyTemplate7 = (SerializedKey) keyTemplate;

                keyInfo = AesSivKeyFormat.KEY_INFO;

                if (keyTemplate7.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesSivKey")) {
                    try {
                        AesSivKeyProto parseFrom7 = AesSivKeyProto.parseFrom(keyTemplate7.value, ExtensionLookup.empty());
                        if (parseFrom7.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        int size2 = parseFrom7.getKeyValue().size();
                        // AES-SIV keys must be 32, 48 or 64 bytes; for example 16 bytes, though
                        // valid in the other AES branches, is rejected here.
                        if (size2 == 32 || size2 == 48 || size2 == 64) {

                            OutputPrefix outputPrefix4 = keyTemplate7.outputPrefix;

                            Map map = AesSivKeyFormat.VARIANTS;

                            // An absent prefix and a prefix mapped to null are reported
                            // separately; only the first message includes the prefix number.
                            if (!map.containsKey(outputPrefix4)) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix4.getNumber());
                            }

                            AesSivVariant variant = (AesSivVariant) map.get(outputPrefix4);

                            if (variant == null) {
                                throw new GeneralSecurityException("Variant is not set");
                            }

                            AesSivKeyParams sivParams = new AesSivKeyParams(size2, variant);
                            Builder sivBuilder = new Builder((AesSivBuilderTag) null);

                            sivBuilder.parameters = sivParams;
                            sivBuilder.keyBytes = SecretKeyBytes.copyOf(parseFrom7.getKeyValue().toByteArray(), curve);
                            sivBuilder.idOrVariant = keyTemplate7.idRequirement;

                            return sivBuilder.buildAesSivKey();
                        } else {
                            throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 32-byte, 48-byte and 64-byte AES-SIV keys are supported", new Object[]{Integer.valueOf(size2)}));
                        }

                    } catch (InvalidProtocolException unused5) {
                        throw new GeneralSecurityException("Parsing AesSivKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesSivParameters.parseParameters");
                }

            // Every tag not listed above, including 0, parses an AES-CMAC key using the
            // ProtoConfig message.
            default:

                SerializedKey keyTemplate2 = (SerializedKey) keyTemplate;
                keyInfo = AesCmacKeyFormat.KEY_INFO;
                if (keyTemplate2.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    // This try also catches IllegalArgumentException, so an illegal-argument
                    // failure thrown inside it becomes the same GeneralSecurityException as a
                    // parse failure, unlike the other branches.
                    try {

                        ProtoConfig parseFrom2 = ProtoConfig.parseFrom(keyTemplate2.value, ExtensionLookup.empty());
                        if (parseFrom2.getVersion() != 0) {
                            throw new GeneralSecurityException("Only version 0 keys are accepted");
                        }

                        Builder paramsBuilder = new Builder((AesCmacParamsBuilderTag) null);
                        paramsBuilder.setKeySizeBytes(parseFrom2.getKeyValue().size());
                        // When the proto has no params, getParams supplies the default KeyParams,
                        // so the tag size comes from that default.
                        int tagSize = parseFrom2.getParams().getTagSize();
                        paramsBuilder.setTagSizeBytes(tagSize);

                        // idOrVariant holds the variant on the parameters builder but the id
                        // requirement on the key builder below.
                        paramsBuilder.idOrVariant = AesCmacKeyFormat.toVariant(keyTemplate2.outputPrefix);

                        // The parameters are built first because the key builder needs them as its
                        // parameters field.
                        AesCmacParams params = paramsBuilder.buildAesCmacParameters();

                        Builder keyBuilder = new Builder((AesCmacKeyBuilderTag) null);
                        keyBuilder.parameters = params;
                        keyBuilder.keyBytes = SecretKeyBytes.copyOf(parseFrom2.getKeyValue().toByteArray(), curve);
                        keyBuilder.idOrVariant = keyTemplate2.idRequirement;

                        return keyBuilder.buildAesCmacKey();

                    }

                    catch(InvalidProtocolException | IllegalArgumentException unused) {
                        throw new GeneralSecurityException("Parsing AesCmacKey failed");
                    }
                } else {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
        }
    }

    /**
     * Tags 0 to 7 return a fixed per-tag component; any other tag builds a ComponentRegistry from
     * the container.
     */
    @Override
    public Object getComponents(ComponentSource container) {
        int i = this.type;
        switch (i) {
            case 0:
                // Tags 0 to 2 each read a different lazily held value from ExecutorsRegistrar and
                // cast it to ScheduledExecutorService.
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();

            case 1:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();

            case 2:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();

            case 3:
                LazyValue lazyValue = ExecutorsRegistrar.a;
                return DefaultExecutor.INSTANCE;

            case 4:
                // Tags 4 to 7 hand the container to the registrar factory methods.
                return TransportRegistrar.c(container);
            case 5:
                return TransportRegistrar.b(container);
            case 6:
                return TransportRegistrar.a(container);

            case 7:
                return FirebaseInstallationsRegistrar.a(container);
        }

        // Collects every Dependency the container provides as a set for the new registry.
        Set set = container.setOf(QualifiedType.of(Dependency.class));
        ExecutorHolder holder = ExecutorHolder.instance;
        // Double-checked creation: the holder is read without a lock and again under the
        // ExecutorHolder class lock, so concurrent callers create at most one ExecutorHolder.
        if (holder == null) {
            synchronized (ExecutorHolder.class) {
                holder = ExecutorHolder.instance;
                if (holder == null) {
                    holder = new ExecutorHolder(0);
                    ExecutorHolder.instance = holder;
                }
            }
        }
        // Each call returns a new registry, but all of them share the single holder.
        return new ComponentRegistry(set, holder);

    }

    @Override
    public void log(String message) {
        // Writes every message at debug level under the fixed WEBIM tag.
        Log.d("WEBIM", message);
    }

    @Override
    public boolean run(View view) {
        // Delegates unchanged, ignoring the tag.
        return ViewUtils.a(view);
    }

    @Override
    public boolean a(SQLiteDatabase db) {
        // Delegates the database unchanged, ignoring the tag.
        return xk.a(db);
    }

    /**
     * Tag 10 selects one delegate; every other tag uses the second.
     */
    @Override
    public JSONObject a(JSONObject jsonObject, JSONObject jsonObject1) {

        int type = this.type;

        switch (type) {
            case 10:
                return yo.a(jsonObject, jsonObject1);
            default:
                return zo.a(jsonObject, jsonObject1);
        }
    }

    @Override
    public el a(E0 e0) {

        int type = this.type;

        switch (type) {
            case 3:
                return Pd.a(e0);
            default:
                return Pd.b(e0);
        }
    }

    @Override
    public boolean a(Throwable throwable) {
        // Delegates unchanged, ignoring the tag.
        return o2.a(throwable);
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original throwable is thrown as is
        // and the method never returns normally.
        throw (T) thrown;
    }
}
