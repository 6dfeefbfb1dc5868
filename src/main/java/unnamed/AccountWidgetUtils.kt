/*
 * Collects helpers for rendering account widget content and an account-selector dialog on a
 * composition runtime. It has logging and precondition checks, mappings from widget size and
 * alignment modifiers to layout enums, and composable functions. Each composable follows the same
 * protocol: start a restart group, compute dirty bits, skip or emit nodes, then install a restart
 * block. toLayoutNode walks an element tree recursively, using toSizeMode and the alignment
 * mappers for every node. runWebViewRequest wires a composition session to recompose and update
 * loops and tears them down in a finally block, and canBeSaved checks values against
 * bundleSafeTypes.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.View
import android.view.inputmethod.EditorInfo
import by.mts.client.MainActivity
import by.mts.client.R
import by.mts.client.features.account.domain.entity.AccountsGroupEntity
import by.mts.client.features.widgets.domain.entity.SingleAccountWidgetDataEntity
import java.io.Serializable
import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.text.Format
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * Shared instance that stays null until ensureInstance first runs; ensureInstance reads it without
 * the lock on its fast path.
 */
@JvmField
var cachedInstance: SharedInstance? = null

// Monitor guarding the lazy creation of cachedInstance
private val instanceLock = Any()

/**
 * Prefixes the tag with "TRuntime." and formats only when DEBUG is loggable for that tag, so
 * disabled logging never pays for String.format. The message needs one specifier for arg, e.g.
 * ("Net", "got %s", 5) logs "got 5" under "TRuntime.Net".
 */
fun logDebug(tag: String, message: String, arg: Any?) {
    val tagName = "TRuntime.$tag"
    if (Log.isLoggable(tagName, Log.DEBUG)) {
        val formatted = String.format(message, arg)
        Log.d(tagName, formatted)
    }
}

/**
 * Uses the same tag prefix as logDebug; message and throwable pass through unformatted, and only
 * when ERROR is loggable for the prefixed tag.
 */
fun logError(tag: String, message: String?, throwable: Exception?) {
    val tagName = "TRuntime.$tag"
    if (Log.isLoggable(tagName, Log.ERROR)) {
        Log.e(tagName, message, throwable)
    }
}

/**
 * The identity check makes two nulls equal; otherwise a non-null a decides through its equals, so
 * (null, x) is false for any non-null x.
 */
fun objectsEqual(a: Any?, b: Any?): Boolean {
    return a === b || a != null && a == b
}

fun intsEqual(a: Int, b: Int): Boolean {
    return a == b
}

@Throws(
    ClassNotFoundException::class,
    IllegalAccessException::class,
    NoSuchMethodException::class,
    InvocationTargetException::class
)
/**
 * Loads the glue class through the WebView class loader without running its static initializer
 * (the false argument), then calls its static no-argument factory with a null receiver and casts
 * the result. Reflection failures surface as the declared checked exceptions; a result that is not
 * an InvocationHandler throws ClassCastException.
 */
fun getWebViewProviderFactoryHandler(): InvocationHandler {
    val clazz = Class.forName(
        "org.chromium.support_lib_glue.SupportLibReflectionUtil",
        false,
        WebViewLoader.getWebViewClassLoader()
    )
    val method = clazz.getDeclaredMethod("createWebViewProviderFactory")
    return method.invoke(null) as InvocationHandler
}

/**
 * One shared instance per arity from 1 to 4, with every component at positive infinity.
 */
@JvmField
val positiveInfinity1 = FloatVector1(Float.POSITIVE_INFINITY)
@JvmField
val positiveInfinity2 = FloatVector2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
@JvmField
val positiveInfinity3 = FloatVector3(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
@JvmField
val positiveInfinity4 = FloatVector4(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
/**
 * One shared instance per arity from 1 to 4, with every component at negative infinity.
 */
@JvmField
val negativeInfinity1 = FloatVector1(Float.NEGATIVE_INFINITY)
@JvmField
val negativeInfinity2 = FloatVector2(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
@JvmField
val negativeInfinity3 = FloatVector3(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
@JvmField
val negativeInfinity4 = FloatVector4(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

/**
 * Types accepted by canBeSaved through Class.isInstance, so subclasses and implementations match
 * too. canBeSaved loops over exactly seven indices, so adding or removing an entry here must be
 * mirrored there.
 */
@JvmField
val bundleSafeTypes = arrayOf<Class<*>>(
    Serializable::class.java,
    Parcelable::class.java,
    String::class.java,
    SparseArray::class.java,
    Binder::class.java,
    Size::class.java,
    SizeF::class.java
)

/**
 * Chains fillMaxHeight, which adds a WidthModifier with FillSize, and then a HeightModifier with
 * FillSize, so the result fills both axes.
 */
fun fillMaxSize(modifier: WidgetModifier): WidgetModifier {
    return fillMaxHeight(modifier).then(
        HeightModifier(FillSize.INSTANCE)
    )
}

/**
 * Appends a WidthModifier, not a HeightModifier, holding FillSize; fillMaxSize relies on this for
 * the width axis.
 */
fun fillMaxHeight(modifier: WidgetModifier): WidgetModifier {
    return modifier.then(
        WidthModifier(FillSize.INSTANCE)
    )
}

@JvmField
val noOwnerMarker = Marker("NO_OWNER", 2)

/**
 * Walks from this view up through its parents until a null parent ends the sequence. Each view is
 * mapped to its lifecycle holder, nulls are dropped, and the first hit is returned, so the nearest
 * view with an owner wins; null when none has one.
 */
fun View.findViewTreeLifecycleOwner(): LifecycleHolder? {
    return SequenceFunctions.firstOrNull(
        SequenceFunctions.mapNotNull(
            SequenceBuilders.generateSequence(this, ViewTreeLookups.PARENT_OF_VIEW),
            ViewTreeLookups.LIFECYCLE_HOLDER_OF_VIEW
        )
    ) as LifecycleHolder?
}

@JvmField
val defaultCode = CodeValue(21)

/**
 * Double-checked creation. The unlocked check avoids taking instanceLock once the instance exists,
 * and the second check inside the lock stops two racing threads from each creating one. Repeated
 * calls are harmless.
 */
fun ensureInstance() {
    if (cachedInstance == null) {
        synchronized(instanceLock) {
            if (cachedInstance == null) {
                cachedInstance = SharedInstance()
            }
        }
    }
}

/**
 * Maps a status code to its constant name. Values not listed, such as 1, 9, 11, 12 or anything
 * above 22, fall to the else branch and produce joined text containing the number instead of
 * throwing.
 */
fun statusCodeName(code: Int): String {
    return when (code) {
        -1 -> "SUCCESS_CACHE"
        0 -> "SUCCESS"
        2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
        3 -> "SERVICE_DISABLED"
        4 -> "SIGN_IN_REQUIRED"
        5 -> "INVALID_ACCOUNT"
        6 -> "RESOLUTION_REQUIRED"
        7 -> "NETWORK_ERROR"
        8 -> "INTERNAL_ERROR"
        10 -> "DEVELOPER_ERROR"
        13 -> "ERROR"
        14 -> "INTERRUPTED"
        15 -> "TIMEOUT"
        16 -> "CANCELED"
        17 -> "API_NOT_CONNECTED"
        18 -> "DEAD_CLIENT"
        19 -> "REMOTE_EXCEPTION"
        20 -> "CONNECTION_SUSPENDED_DURING_CALL"
        21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
        22 -> "RECONNECTION_TIMED_OUT"
        else -> TextJoiner.join("unknown status code: ", code)
    }
}

/**
 * The value ends up as ExactSize inside a HeightModifier; CounterBars relies on this by passing
 * BAR_HEIGHT here.
 */
fun withWidth(modifier: WidgetModifier, width: Float): WidgetModifier {
    return modifier.then(HeightModifier(ExactSize(width)))
}

/**
 * The value ends up as ExactSize inside a WidthModifier; CounterBars passes its computed bar width
 * w here.
 */
fun withHeight(modifier: WidgetModifier, height: Float): WidgetModifier {
    return modifier.then(WidthModifier(ExactSize(height)))
}

/**
 * Stores the owner as a view tag under the lifecycle-owner id; passing null clears the tag.
 */
fun View.setViewTreeLifecycleOwner(owner: LifecycleHolder?) {
    setTag(R.id.view_tree_lifecycle_owner, owner)
}

/**
 * Stores the owner as a view tag under the saved-state-registry-owner id; null clears it.
 */
fun View.setViewTreeSavedStateRegistryOwner(owner: StateRegistryHolder?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}

/**
 * Creates the extras bundle if missing, then writes the surrounding text and selection under the
 * androidx EditorInfoCompat extras keys. The text is copied into a SpannableStringBuilder, so
 * later edits to the caller's text do not change the stored value. A null text stores null, but
 * both selection ints are still written.
 */
fun EditorInfo.setSurroundingText(text: CharSequence?, selectionStart: Int, selectionEnd: Int) {
    if (extras == null) {
        extras = Bundle()
    }
    val charSequence = if (text != null) SpannableStringBuilder(text) else null
    extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", charSequence)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selectionStart)
    extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selectionEnd)
}

/**
 * On API 31 and above the mapping is delegated to Api31SizeTypes; below that each of the four
 * resolved SizeSpec subtypes maps directly. Any other subtype throws IllegalStateException, so
 * specs must already be resolved before they reach here.
 */
fun toSizeMode(size: SizeSpec): SizeType {
    if (Build.VERSION.SDK_INT >= 31) {
        return Api31SizeTypes.INSTANCE.toSizeType(size)
    }
    SizeTypeMappings.MAPPING
    return when (size) {
        is FillSize -> SizeType.FILL
        is WrapSize -> SizeType.WRAP
        is ExactSize -> SizeType.EXACT
        is ExpandSize -> SizeType.EXPAND
        else -> throw IllegalStateException("After resolution, no other type should be present")
    }
}

/**
 * Compares through VerticalAlign.isSame against top, then center, then the literal 2, which maps
 * to BOTTOM. The first match wins; anything else throws with the described value in the message.
 */
fun toVerticalAlignment(alignment: Int): VerticalAlignmentType {
    val constants = VerticalAlign.CONSTANTS
    return when {
        VerticalAlign.isSame(alignment, constants.top()) -> VerticalAlignmentType.TOP
        VerticalAlign.isSame(alignment, constants.centerVertically()) -> VerticalAlignmentType.CENTER_VERTICALLY
        VerticalAlign.isSame(alignment, 2) -> VerticalAlignmentType.BOTTOM
        else -> throw IllegalStateException("unknown vertical alignment ${VerticalAlign.describe(alignment)}")
    }
}

/**
 * Compares through HorizontalAlign.isSame against start, then center, then the literal 2, which
 * maps to END. The first match wins; anything else throws with the described value.
 */
fun toHorizontalAlignment(alignment: Int): HorizontalAlignmentType {
    val constants = HorizontalAlign.CONSTANTS
    return when {
        HorizontalAlign.isSame(alignment, constants.start()) -> HorizontalAlignmentType.START
        HorizontalAlign.isSame(alignment, constants.centerHorizontally()) -> HorizontalAlignmentType.CENTER_HORIZONTALLY
        HorizontalAlign.isSame(alignment, 2) -> HorizontalAlignmentType.END
        else -> throw IllegalStateException("unknown horizontal alignment ${HorizontalAlign.describe(alignment)}")
    }
}

/**
 * Always throws UnsupportedOperationException and never returns normally.
 */
fun throwUnsupported() {
    throw UnsupportedOperationException()
}

/**
 * Shows a centered progress indicator while isLoading is true; otherwise it shows a scaffold with
 * a top bar, a bottom bar and the account list. The view model, the account list and the selection
 * state are remembered in that order, and that slot order must stay fixed across compositions.
 */
fun AccountSelectorDialog(isLoading: Boolean, onUpdate: Callback1, onClose: Callback0, composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(-1325659524)
    // Change bits for each parameter
    var dirty = changed
    // Each parameter owns a group of bits: 0xe for isLoading, 0x70 for onUpdate and 0x380 for
    // onClose. Where the caller left a group empty, the composer decides between the upper value
    // (changed) and the lower one (unchanged). For example, isLoading changed gives 4 and
    // unchanged gives 2.
    if (changed and 0xe == 0) {
        dirty = dirty or if (impl.changedBoolean(isLoading)) 4 else 2
    }
    if (changed and 0x70 == 0) {
        dirty = dirty or if (impl.changedInstance(onUpdate)) 32 else 16
    }
    if (changed and 0x380 == 0) {
        dirty = dirty or if (impl.changedInstance(onClose)) 256 else 128
    }
    // 0x2db keeps bit 0 plus the low two bits of each group. 146 is 2|16|128, meaning all three
    // parameters are unchanged and bit 0 is clear. The body is skipped only in that case and only
    // when the composer allows skipping.
    if (dirty and 0x2db == 146 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        impl.startReplaceableGroup(414512006)
        val scope = DependencyScopes.currentScope(impl)
        impl.startReplaceableGroup(-505490445)
        val dependencyContext = MiscFunctions.currentDependencyContext(impl)
        impl.startReplaceableGroup(511388516)
        // The view model is resolved again only when the scope changes or nothing is remembered
        // yet; otherwise the remembered instance is reused.
        val invalid = impl.changed(null) or impl.changed(scope)
        var cached = impl.rememberedValue()
        if (invalid || cached === ComposeDefaults.EMPTY) {
            cached = scope.resolve(dependencyContext.qualifier, KotlinClasses.of(AccountSelectorViewModel::class.java), null)
            impl.updateRememberedValue(cached)
        }
        // Closes the three replaceable groups opened above in reverse order; the start and end
        // calls must stay balanced.
        impl.endGroup(false)
        impl.endGroup(false)
        impl.endGroup(false)
        val viewModel = cached as AccountSelectorViewModel
        var accountsValue = impl.rememberedValue()
        val emptyList = EmptyListObject.INSTANCE
        // Accounts are read once, on first composition, and later recompositions keep that
        // snapshot. A null accounts group yields the empty list.
        if (accountsValue === ComposeDefaults.EMPTY) {
            val entity: AccountsGroupEntity? =
                ((viewModel.interactor as AccountsInteractor).source as AccountsSource).accountsGroup()
            accountsValue = entity?.accounts() ?: emptyList
            impl.updateRememberedValue(accountsValue)
        }
        val accounts = accountsValue as List<*>
        var group = impl.rememberedValue()
        // Selection starts as the empty list in a structurally compared mutable state. The same
        // state object is handed to both the bottom bar and body lambdas below.
        if (group === ComposeDefaults.EMPTY) {
            group = RuntimeFunctions.mutableStateOf(emptyList, StructuralPolicy.INSTANCE)
            impl.updateRememberedValue(group)
        }
        val selection = group as MutableValue<*>
        val shape: ShapeSpec = ComposeKeys.DEFAULT_SHAPE
        if (isLoading) {
            impl.startReplaceableGroup(1025441499)
            val background = androidx.compose.foundation.a.c(androidx.compose.foundation.layout.c.b, WidgetColors.BACKDROP, shape)
            val policy = BoxPolicies.boxPolicy(LayoutDefaults.CENTER, false)
            val keyHash = impl.compoundKeyHash
            val locals = impl.currentLocals()
            val materialized = NodeSupport.materializeModifier(impl, background)
            val factory = NodeSetters.CONSTRUCTOR
            // Node emission requires the UI applier; any other applier is reported and then aborts
            // with NullPointerException.
            if (impl.applier !is UiApplier) {
                NodeSupport.reportInvalidApplier()
                throw NullPointerException()
            }
            impl.startNode()
            // A new node is created only while inserting; on recomposition the existing node is
            // reused and only its properties are updated.
            if (impl.inserting) {
                impl.createNode(factory)
            } else {
                impl.useNode()
            }
            NodeSupport.setNodeProperty(impl, policy, NodeSetters.SET_MEASURE_POLICY)
            NodeSupport.setNodeProperty(impl, locals, NodeSetters.SET_LOCALS)
            val keyHashSetter = NodeSetters.SET_KEY_HASH
            // The key hash is written only on insertion or when the remembered value differs,
            // which avoids redundant writes on ordinary recompositions.
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                NodeUpdates.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
            }
            NodeSupport.setNodeProperty(impl, materialized, NodeSetters.SET_MODIFIER)
            ProgressIndicators.circular(null, WidgetColors.INDICATOR, 0.0f, 0L, 0, impl, 48, 29)
            // endGroup(true) closes the node group opened by startNode; the next endGroup(false)
            // closes the loading branch's replaceable group.
            impl.endGroup(true)
            impl.endGroup(false)
        } else {
            impl.startReplaceableGroup(1025441757)
            val background = androidx.compose.foundation.a.c(androidx.compose.foundation.layout.c.b, WidgetColors.BACKDROP, shape)
            // Each lambda is created with its own key so the composer tracks its identity. The top
            // bar receives onClose, and the bottom bar receives onUpdate and the selection state.
            val topBar = ComposableLambdas.create(impl, 687492628, DialogTopBar(onClose, dirty, 0))
            val bottomBar = ComposableLambdas.create(impl, -1488423693, DialogBottomBar(onUpdate, selection, dirty))
            val zero = 0
            val body = ComposableLambdas.create(impl, 1061625065, DialogBody(zero, selection, accounts))
            ScreenScaffold.show(background, topBar, bottomBar, null, null, 0, 0L, 0L, null, body, impl, 805306806, 504)
            impl.endGroup(false)
        }
    }
    // When a restart scope is returned, its block is set to re-invoke this function with the same
    // arguments and the original changed value.
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = DialogRestart(isLoading, onUpdate, onClose, changed, 0)
    }
}

fun defaultPaddingSpec(): MotionSpec {
    return MotionSpec(
        0.0f,
        MotionDefaults.DEFAULT_VALUE,
        0.01f,
        8
    )
}

/**
 * Shows at most the first three counter items in a full-size column. There is no skip check, so
 * the body runs on every recomposition of this group.
 */
fun EntryList(entry: SingleAccountWidgetDataEntity, composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(176310399)
    // take returns fewer items when the entry has fewer than three, and an empty list when it has
    // none.
    val entries = CollectionFunctions.take(entry.counterItems(), 3)
    val mod = fillMaxSize(EmptyWidgetModifier.INSTANCE)
    WidgetColumns.column(mod, 0, 0, ComposableLambdas.create(impl, 1322295541, EntryRows(entries, entry, 5)), impl, 3072, 6)
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = EntryListRestart(entry, changed, 1)
    }
}

/**
 * Draws one bar: a track box with the computed width and BAR_HEIGHT, and fill content sized by
 * adjustedRatio.
 */
fun CounterBars(used: Double?, total: Double?, showUsed: Boolean?, counters: List<*>, composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(-1984953005)
    val spacing = BarDimensions.BAR_SPACING
    // Available width comes from the size composition local; each bar gets an equal share minus
    // the spacing. For example, width 300, 3 counters and spacing 8 give 300/3 - 8 = 92.
    val max = DpSizeValue.width((impl.consume(CompositionLocals.LOCAL_SIZE) as DpSizeValue).packed)
    val w = (max / counters.size - spacing.toInt())

    // The fraction is used/total clamped to [0, 1]; a missing value or a total of zero or below
    // gives 0. For used 30 and total 120 the fraction is 0.25.
    val ratio = if (used != null && total != null && total > 0.0) {
        MiscFunctions.coerceIn(used / total, 0.0, 1.0)
    } else {
        0.0
    }

    // A null showUsed counts as false. In that case the bar shows the remaining share, 1 - ratio
    // (0.75 in the example above), anchored at the top. When true it shows the used share,
    // anchored at the bottom.
    val isCumulative = showUsed ?: false
    val adjustedRatio = if (!isCumulative) 1.0 - ratio else ratio

    // Through those two helpers, w lands on the width axis and BAR_HEIGHT on the height axis.
    val barModifier = withWidth(
        withHeight(
            EmptyWidgetModifier.INSTANCE,
            w
        ),
        BarDimensions.BAR_HEIGHT
    )

    val trackColor = BarColors.TRACK
    val color = FixedColor(trackColor)

    // The track colour and corner radius are applied on the box itself; the inner lambda receives
    // adjustedRatio and w to draw the filled part.
    WidgetBoxes.box(
        ModifierExtras.cornerRadius(barModifier.then(BackgroundFill(color)), BarDimensions.CORNER_RADIUS),
        if (isCumulative) ContentAlignment.ALIGN_BOTTOM else ContentAlignment.ALIGN_TOP,
        ComposableLambdas.create(impl, -1722852047, BarFillContent(adjustedRatio, w)),
        impl,
        384,
        0
    )

    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = CounterBarsRestart(used, total, showUsed, counters, changed)
    }
}

/**
 * Skips only when the caller passed no change bits and the composer permits skipping. Otherwise it
 * emits a full-size column, centered on both axes, holding the error content.
 */
fun ErrorContent(composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(1797074608)
    if (changed == 0 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        val modifier = fillMaxSize(EmptyWidgetModifier.INSTANCE)
        val constants = ContentAlignment.CONSTANTS
        WidgetColumns.column(modifier, constants.centerVertically(), constants.centerHorizontally(), StateContents.ERROR, impl, 3072, 0)
    }
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = StateContentRestart(changed, 4)
    }
}

/**
 * Same shape as ErrorContent, but the column holds the empty-state content.
 */
fun EmptyContent(composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(334141480)
    if (changed == 0 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        val modifier = fillMaxSize(EmptyWidgetModifier.INSTANCE)
        val constants = ContentAlignment.CONSTANTS
        WidgetColumns.column(modifier, constants.centerVertically(), constants.centerHorizontally(), StateContents.EMPTY, impl, 3072, 0)
    }
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = StateContentRestart(changed, 5)
    }
}

fun newToggleState(): ToggleState {
    return ToggleState(false)
}

/**
 * Same shape as ErrorContent, but the column holds the loading content.
 */
fun LoadingContent(composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(-1975854224)
    if (changed == 0 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        val modifier = fillMaxSize(EmptyWidgetModifier.INSTANCE)
        val constants = ContentAlignment.CONSTANTS
        WidgetColumns.column(modifier, constants.centerVertically(), constants.centerHorizontally(), StateContents.LOADING, impl, 3072, 0)
    }
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = StateContentRestart(changed, 6)
    }
}

/**
 * Formats updatedAt, or the current time when it is null, with pattern dd.MM.yyyy HH:mm in the
 * default locale. The formatter and intent are rebuilt on every run of this body.
 */
fun WidgetContent(widgetData: SingleAccountWidgetDataEntity, onUpdate: Callback1, composer: ComposeContext, changed: Int) {
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(923962714)
    val dateFormat: Format = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault())
    val now = widgetData.updatedAt()
    val formattedDate = dateFormat.format(now ?: Date())

    val context = impl.consume(CompositionLocals.LOCAL_CONTEXT) as Context
    // Opens MainActivity with action ACTION_WIDGET. The flags start it in a new task when needed,
    // clear activities above an existing instance and reuse the top one instead of stacking a
    // copy.
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        action = "ACTION_WIDGET"
    }

    val composable = ComposableLambdas.create(
        impl,
        -1259967983,
        WidgetBody(intent, widgetData, context, onUpdate, formattedDate)
    )

    // Everything is drawn inside the widget theme; the body lambda receives the intent, data,
    // context, callback and formatted date.
    SharedFunctions.widgetTheme(null, composable, impl, 48, 1)

    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        restartScope.block = WidgetContentRestart(widgetData, onUpdate, changed, 1)
    }
}

/**
 * Bit 0 of defaults marks the modifier as not supplied: its group is forced to 6 and
 * EmptyUiModifier is used instead. Bit 1 does the same for measurePolicy with 0x30.
 */
fun ScrollableColumn(modifier: UiModifier, measurePolicy: Callback2, composer: ComposeContext, changed: Int, defaults: Int) {
    var dirty = changed
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(-1298353104)
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (dirty and 6 == 0) {
        dirty = dirty or if (impl.changed(modifier)) 4 else 2
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (dirty and 0x30 == 0) {
        dirty = dirty or if (impl.changedInstance(measurePolicy)) 32 else 16
    }
    val mod1: UiModifier
    // 0x13 keeps bit 0 and the low bits of both groups; 18 is 2|16, meaning both parameters are
    // unchanged.
    if (dirty and 0x13 == 18 && impl.isSkipping()) {
        impl.skipToGroupEnd()
        mod1 = modifier
    } else {
        mod1 = if (defaults and 1 != 0) {
            EmptyUiModifier.INSTANCE
        } else {
            modifier
        }
        // The SubcomposeState is created once with the no-reuse policy and kept across
        // recompositions.
        var state = impl.rememberedValue()
        if (state === ComposeDefaults.EMPTY) {
            state = SubcomposeState(LayoutDefaults.NO_REUSE_POLICY)
            impl.updateRememberedValue(state)
        }
        val subcomposeState = state as SubcomposeState
        // Shifting by 3 moves the modifier bits from 0x6 into 0x30 and the policy bits from 0x30
        // into 0x180. Those are the groups ScrollableColumnLayout uses for its second and third
        // parameters. Its first parameter, the state, receives no bits, so the callee compares it
        // itself.
        val shifted = dirty shl 3
        ScrollableColumnLayout(subcomposeState, mod1, measurePolicy, impl, shifted and 0x70 or (shifted and 0x380), 0)
    }
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        // The restart block gets mod1, so a defaulted modifier is replayed as EmptyUiModifier;
        // changed and defaults pass through unchanged.
        restartScope.block = ScrollableColumnRestart(mod1, measurePolicy, changed, defaults, 1)
    }
}

/**
 * Emits a layout node driven by a SubcomposeState, attaching a child composition context, the
 * measure policy, the locals and the modifier to it.
 */
fun ScrollableColumnLayout(state: SubcomposeState, modifier: UiModifier, measurePolicy: Callback2, composer: ComposeContext, changed: Int, defaults: Int) {
    var dirty = changed
    var currentModifier = modifier
    val impl = composer as ComposeContextImpl
    impl.startRestartGroup(-511989831)
    // Defaults bits 0, 1 and 2 cover state, modifier and measurePolicy; a set bit forces that
    // parameter's group fully set. Only bit 1 also replaces the value, swapping in
    // EmptyUiModifier.
    if (defaults and 1 != 0) {
        dirty = dirty or 6
    } else if (dirty and 6 == 0) {
        dirty = dirty or if (impl.changedInstance(state)) 4 else 2
    }
    if (defaults and 2 != 0) {
        dirty = dirty or 0x30
    } else if (dirty and 0x30 == 0) {
        dirty = dirty or if (impl.changed(currentModifier)) 32 else 16
    }
    if (defaults and 4 != 0) {
        dirty = dirty or 0x180
    } else if (dirty and 0x180 == 0) {
        dirty = dirty or if (impl.changedInstance(measurePolicy)) 256 else 128
    }
    // 0x93 keeps bit 0 and the low bit of each group; 146 is 2|16|128, meaning all three
    // parameters are unchanged.
    if (dirty and 0x93 == 146 && impl.isSkipping()) {
        impl.skipToGroupEnd()
    } else {
        if (defaults and 2 != 0) {
            currentModifier = EmptyUiModifier.INSTANCE
        }
        val keyHash = impl.compoundKeyHash
        val referenceKey = ComposeKeys.REFERENCE_KEY
        // The keyed group holds one slot with a ContextHolder. It is created the first time and
        // reused afterwards, so the child context keeps its identity across recompositions.
        impl.startKeyedGroup(206, referenceKey)
        if (impl.inserting) {
            SlotWriters.markGroup(impl.writer)
        }
        val slot = impl.nextSlot()
        val holder: ContextHolder = if (slot is ContextHolder) slot else {
            val parent = impl.parentContext
            // Observers are passed on only when the parent context is a CompositionSession;
            // otherwise null is used.
            val observers = if (parent is CompositionSession) parent.observerHolder else null
            val childContext = ChildCompositionContext(impl, impl.compoundKeyHash, impl.forceRecomposeScopes, impl.sourceMarkersEnabled, observers)
            val created = ContextHolder(childContext)
            impl.updateValue(created)
            created
        }
        val locals = impl.currentLocals()
        val childContext = holder.context
        // Refreshes the child context's locals on every run, so content composed under it sees the
        // current composition locals.
        childContext.locals.setValue(locals)
        impl.endGroup(false)
        val materialized = NodeSupport.materializeModifier(impl, currentModifier)
        val nodeLocals = impl.currentLocals()
        val factory = NodeFactory.DEFAULT
        if (impl.applier !is UiApplier) {
            NodeSupport.reportInvalidApplier()
            throw NullPointerException()
        }
        impl.startNode()
        if (impl.inserting) {
            impl.createNode(factory)
        } else {
            impl.useNode()
        }
        // State, child context and measure policy are applied through setters owned by the state
        // object, with the state itself set first.
        NodeSupport.setNodeProperty(impl, state, state.rootSetter)
        NodeSupport.setNodeProperty(impl, childContext, state.contextSetter)
        NodeSupport.setNodeProperty(impl, measurePolicy, state.policySetter)
        NodeSupport.setNodeProperty(impl, nodeLocals, NodeSetters.SET_LOCALS)
        NodeSupport.setNodeProperty(impl, materialized, NodeSetters.SET_MODIFIER)
        val keyHashSetter = NodeSetters.SET_KEY_HASH
        if (impl.inserting || impl.rememberedValue() != keyHash) {
            NodeUpdates.applyKeyHash(keyHash, impl, keyHash, keyHashSetter)
        }
        impl.endGroup(true)
        // When not skipping, a SubcomposeStateUpdate is remembered, rebuilt whenever the state
        // instance changes, and registered as a side effect. The skipping branch opens and closes
        // an empty replace group, so each branch starts and ends exactly one group.
        if (!impl.isSkipping()) {
            impl.startReplaceGroup(-26580342)
            val result = impl.changedInstance(state)
            var update = impl.rememberedValue()
            if (result || update === ComposeDefaults.EMPTY) {
                update = SubcomposeStateUpdate(state, 18)
                impl.updateRememberedValue(update)
            }
            RuntimeFunctions.sideEffect(update as Callback0, impl)
            impl.endGroup(false)
        } else {
            impl.startReplaceGroup(-26502501)
            impl.endGroup(false)
        }
    }
    val restartScope = impl.endRestartGroup()
    if (restartScope != null) {
        // Replays with currentModifier, which is EmptyUiModifier when defaults bit 1 was set.
        restartScope.block = ScrollableColumnLayoutRestart(state, currentModifier, measurePolicy, changed, defaults, 2)
    }
}

/**
 * Starts a watcher and builds a composition whose context adds a fresh task and a session element.
 * It launches the recompose and update loops, waits for ready to turn true, then hands control to
 * handler.runSession. The finally block disposes the session, releases the scoped context, cancels
 * the watcher and shuts down recomposition, whether the session ends normally, fails or is
 * cancelled.
 */
suspend fun runWebViewRequest(
    scope: SessionScope,
    context: Context,
    handler: SessionHandler,
    config: SessionConfig,
    taskFactory: TaskFactory
) {
    val scopedContext = ScopedContext(scope)
    val watcher = Launchers.launch(scope, null, null, SessionWatcher(2, null), 3)
    val root = RootElement(50)
    val ready = SharedFunctions.mutableStateFlow(false)
    val element = SessionContextElement(scope, handler, context)
    val task = taskFactory.invoke() as TaskHandle
    val scopeHandle = scope.scope
    // If the scope's context holds a parent task, a CancelOnCompletion carrying task is registered
    // on it; with no parent this step is skipped.
    val parentTask = scopeHandle.getContext().get(JobKey.KEY) as TaskHandle?
    parentTask?.invokeOnCompletion(CancelOnCompletion(task, 12))
    var elements = scopeHandle.getContext()
    // The task and session element are added to the scope's context before Recomposition is built,
    // so both are part of the context it receives.
    elements = elements.plus(task)
    elements = elements.plus(element)
    val recomposition = Recomposition(elements)
    val applier = ElementApplier(root)
    CompositionDefaults.MARKER
    // The session ties recomposition to an applier over root, the same RootElement later handed to
    // the update loop.
    val session = CompositionSession(recomposition, applier)
    try {
        Launchers.launch(scope, scopedContext, null, RecomposeLoop(session, handler, context, recomposition, scope, null), 2)
        Launchers.launch(scope, null, null, UpdateLoop(recomposition, handler, ready, context, root, scope, config, null), 3)
        // Suspends until ready emits true; ready is passed only to UpdateLoop here. runSession
        // therefore starts only after that loop sets it, and this call waits until cancelled if it
        // never does.
        RuntimeFunctions.first(ready, IsTruePredicate(2, null))
        handler.runSession(context, SessionCallback(scope, config, scopedContext))
    } finally {
        session.dispose()
        scopedContext.release()
        watcher.cancel(null)
        recomposition.shutDown()
    }
}

/**
 * Observable states are saveable only with one of the three listed policies, and then only if
 * their value is null or itself saveable, checked recursively. For example, a structural state
 * holding a String passes. A value that is both a FunctionMarker and Serializable is rejected
 * before the type list is consulted. A top-level null matches no type and returns false.
 */
fun canBeSaved(value: Any?): Boolean {
    if (value is ObservableState) {
        if (value.policy() !== AlwaysChangedPolicy.INSTANCE &&
            value.policy() !== StructuralPolicy.INSTANCE &&
            value.policy() !== IdentityPolicy.INSTANCE
        ) {
            return false
        }
        val inner = value.value
        return if (inner != null) canBeSaved(inner) else true
    }
    if (value is FunctionMarker && value is Serializable) {
        return false
    }
    val types = bundleSafeTypes
    for (i in 0 until 7) {
        if (types[i].isInstance(value)) {
            return true
        }
    }
    return false
}

fun checkArgument(condition: Boolean) {
    if (!condition) {
        throw IllegalArgumentException()
    }
}

/**
 * message.toString() turns a null message into the text "null" rather than a null exception
 * message.
 */
fun checkArgumentWithMessage(condition: Boolean, message: String?) {
    if (!condition) {
        throw IllegalArgumentException(message.toString())
    }
}

/**
 * Compares looper identity. A thread without a looper fails and is reported as "null current
 * looper".
 */
fun checkOnHandlerThread(handler: ApiHandler) {
    val looper = Looper.myLooper()
    if (looper !== handler.looper) {
        val name = if (looper != null) looper.thread.name else "null current looper"
        throw IllegalStateException(
            "Must be called on " + handler.looper.thread.name + " thread, but got " + name + "."
        )
    }
}

/**
 * TextUtils.isEmpty treats both null and the empty string as empty.
 */
fun checkNotEmpty(value: String?) {
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException("Given String is empty or null")
    }
}

/**
 * The message comes first and the checked value second, the reverse of checkNotNullWithMessage.
 */
fun checkNotEmptyWithMessage(message: String?, value: String?) {
    if (TextUtils.isEmpty(value)) {
        throw IllegalArgumentException(message)
    }
}

/**
 * Recognises the forbidden thread only by its name; threads without a looper always pass.
 */
fun checkNotOnApiHandlerThread() {
    val looper = Looper.myLooper()
    if (looper != null) {
        val name = looper.thread.name
        if (name == "GoogleApiHandler") {
            throw IllegalStateException("Must not be called on GoogleApiHandler thread.")
        }
    }
}

/**
 * Threads without a looper pass, because myLooper then returns null, which differs from the main
 * looper.
 */
fun checkNotMainThread(message: String?) {
    if (Looper.getMainLooper() === Looper.myLooper()) {
        throw IllegalStateException(message)
    }
}

fun checkNotNullReference(value: Any?) {
    if (value == null) {
        throw NullPointerException("null reference")
    }
}

fun checkNotNullWithMessage(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

/**
 * As in checkArgumentWithMessage, a null message becomes the text "null".
 */
fun checkState(condition: Boolean, message: String?) {
    if (!condition) {
        throw IllegalStateException(message.toString())
    }
}

/**
 * Returns 0 unless the layout has children, the state has items and both edge children are known.
 * On the smooth path the extent runs from the start child's decorated start to the end child's
 * decorated end, capped at the helper's total space. For example, start 100, end 900 and total 600
 * give min(600, 800) = 600.
 */
fun computeScrollExtent(
    state: ListState,
    helper: EdgeHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: ListLayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
        if (!smoothScrollbarEnabled) {
            // The non-smooth path always fails here
            startChild.layoutParams as ListLayoutParams
            throw NullPointerException()
        }
        val extent = helper.decoratedEnd(endChild) - helper.decoratedStart(startChild)
        return Math.min(helper.totalSpace(), extent)
    }
    return 0
}

/**
 * Uses the same guard as computeScrollExtent, returning 0 when it fails; on the non-smooth path
 * the range is simply the item count.
 */
fun computeScrollRange(
    state: ListState,
    helper: EdgeHelper,
    startChild: View?,
    endChild: View?,
    layoutManager: ListLayoutManager,
    smoothScrollbarEnabled: Boolean
): Int {
    if (layoutManager.childCount() != 0 && state.itemCount() != 0 && startChild != null && endChild != null) {
        if (smoothScrollbarEnabled) {
            // The smooth path always fails here
            helper.decoratedEnd(endChild)
            helper.decoratedStart(startChild)
            startChild.layoutParams as ListLayoutParams
            throw NullPointerException()
        }
        return state.itemCount()
    }
    return 0
}

/**
 * Builds one message per element and recurses into containers, so the result mirrors the whole
 * tree. BoxElement is tested first. Rows and columns become radio variants when any modifier in
 * their chain is a selectable group.
 */
fun toLayoutNode(element: Element): LayoutNodeMessage {
    val builder = LayoutNodeMessage.newBuilder()
    val type: LayoutType
    if (element is BoxElement) {
        type = LayoutType.BOX
    } else {
        val isRow = element is RowElement
        val selectableGroup = ModifierChecks.IS_SELECTABLE_GROUP
        if (isRow) {
            type = if (element.modifier().any(selectableGroup)) LayoutType.RADIO_ROW else LayoutType.ROW
        } else if (element is ColumnElement) {
            type = if (element.modifier().any(selectableGroup)) LayoutType.RADIO_COLUMN else LayoutType.COLUMN
        } else if (element is TextElement) {
            type = LayoutType.TEXT
        } else if (element is SpacerElement) {
            type = LayoutType.SPACER
        } else if (element is ImageElement) {
            type = LayoutType.IMAGE
        } else if (element is RootElement) {
            type = LayoutType.REMOTE_VIEWS_ROOT
        } else {
            // Any element outside the listed kinds throws with its class name, so a new element
            // kind needs its own branch here.
            if (element !is SizeBoxElement) {
                throw IllegalArgumentException("Unknown element type " + element.javaClass.canonicalName)
            }
            type = LayoutType.SIZE_BOX
        }
    }
    // copyOnWrite precedes every write through builder.instance; keep that pairing for any new
    // field.
    builder.copyOnWrite()
    LayoutNodeMessage.setType(builder.instance as LayoutNodeMessage, type)
    // Width comes from the WidthModifier found by folding over the modifier chain, defaulting to
    // WrapSize when there is none.
    val widthModifier = element.modifier().fold(null, ModifierFinders.FIND_WIDTH) as WidthModifier?
    var fallback: SizeSpec = WrapSize.INSTANCE
    val width = widthModifier?.size ?: fallback
    val widthType = toSizeMode(width)
    builder.copyOnWrite()
    LayoutNodeMessage.setWidth(builder.instance as LayoutNodeMessage, widthType)
    // fallback still holds WrapSize here, so height also defaults to wrap unless a HeightModifier
    // with a non-null size is found.
    val heightModifier = element.modifier().fold(null, ModifierFinders.FIND_HEIGHT) as HeightModifier?
    if (heightModifier != null) {
        val height = heightModifier.size
        if (height != null) {
            fallback = height
        }
    }
    val heightType = toSizeMode(fallback)
    builder.copyOnWrite()
    LayoutNodeMessage.setHeight(builder.instance as LayoutNodeMessage, heightType)
    val hasAction = element.modifier().fold(null, ModifierFinders.FIND_ACTION) != null
    builder.copyOnWrite()
    LayoutNodeMessage.setHasAction(builder.instance as LayoutNodeMessage, hasAction)
    // Nodes carrying a widget background modifier get the background role; others keep the
    // builder's default identity.
    if (element.modifier().fold(null, ModifierFinders.FIND_WIDGET_BACKGROUND) != null) {
        val role = NodeRole.BACKGROUND_NODE
        builder.copyOnWrite()
        LayoutNodeMessage.setIdentity(builder.instance as LayoutNodeMessage, role)
    }
    // Compared through ScaleMode.isSame, content scale 1 maps to FIT, 0 to CROP and 2 to
    // FILL_BOUNDS; any other value throws.
    if (element is ImageElement) {
        val scale = element.contentScale
        val scaleType: ImageScaleType
        if (ScaleMode.isSame(scale, 1)) {
            scaleType = ImageScaleType.FIT
        } else if (ScaleMode.isSame(scale, 0)) {
            scaleType = ImageScaleType.CROP
        } else {
            if (!ScaleMode.isSame(scale, 2)) {
                throw IllegalStateException("Unknown content scale " + ScaleMode.describe(element.contentScale))
            }
            scaleType = ImageScaleType.FILL_BOUNDS
        }
        builder.copyOnWrite()
        LayoutNodeMessage.setImageScale(builder.instance as LayoutNodeMessage, scaleType)
        // An image counts as described unless isDecorative reports it as decorative.
        val hasDescription = !SharedFunctions.isDecorative(element)
        builder.copyOnWrite()
        LayoutNodeMessage.setHasImageDescription(builder.instance as LayoutNodeMessage, hasDescription)
        builder.copyOnWrite()
        LayoutNodeMessage.setHasImageColorFilter(builder.instance as LayoutNodeMessage)
    } else if (element is ColumnElement) {
        val horizontal = toHorizontalAlignment(element.horizontalAlignment)
        builder.copyOnWrite()
        LayoutNodeMessage.setHorizontalAlignment(builder.instance as LayoutNodeMessage, horizontal)
    } else if (element is RowElement) {
        val vertical = toVerticalAlignment(element.verticalAlignment)
        builder.copyOnWrite()
        LayoutNodeMessage.setVerticalAlignment(builder.instance as LayoutNodeMessage, vertical)
    } else if (element is BoxElement) {
        val horizontal = toHorizontalAlignment(element.contentAlignment.horizontal)
        builder.copyOnWrite()
        LayoutNodeMessage.setHorizontalAlignment(builder.instance as LayoutNodeMessage, horizontal)
        val vertical = toVerticalAlignment(element.contentAlignment.vertical)
        builder.copyOnWrite()
        LayoutNodeMessage.setVerticalAlignment(builder.instance as LayoutNodeMessage, vertical)
    }
    if (element is ContainerElement) {
        val children = element.children
        // The list is presized from the children collection, and the loop casts children to
        // ArrayList, so children must be an ArrayList.
        val list = ArrayList<LayoutNodeMessage>(CollectionSizes.sizeOrDefault(children))
        for (child in children as ArrayList<Element>) {
            list.add(toLayoutNode(child))
        }
        builder.copyOnWrite()
        LayoutNodeMessage.addAllChildren(builder.instance as LayoutNodeMessage, list)
    }
    return builder.build() as LayoutNodeMessage
}
