/*
 * Holds one of many unrelated configurations in three untyped slots, chosen by an integer variant.
 * Each constructor fixes the variant and decides what goes in the `first`, `second` and `third`
 * slots. Every method casts those slots to the types its own variant put there. The variants are a
 * socket or stream exchange (0, 1), ad loading through `load()`, emoji matching (9), a view-model
 * store (12), styled attributes (14), a regex match (15), window-layout tracking (16) and an asset
 * descriptor (17). Calling a method on a holder built for a different variant ends in a
 * `ClassCastException`, or in a null where the cast allows one.
 */
package app.widget

import adcallback.AdCallback
import adlisten.AppSlotAdListener
import adlisten.ContextAdListener
import adlisten.GuardedAdListener
import adlisten.SlotAdListener
import adlisten.StandardAdListener
import adload.AdLoadSupport
import adload.AppSlotAdLoader
import adload.AppSlotLoadTask
import adload.ApplicationAdLoader
import adload.ApplicationLoadTask
import adload.GuardedAdLoader
import adload.GuardedLoadTask
import adload.SlotAdLoader
import adload.SlotLoadTask
import adload.StandardAdLoader
import adload.StandardLoadTask
import adload.TaskRunner
import adload.WeakContextAdLoader
import adload.WeakContextLoadTask
import adslot.AdSlot

import android.app.Activity
import android.content.ClipDescription
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.Selection
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent

import androidx.lifecycle.SavedStateHandleController
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelFactory
import androidx.lifecycle.ViewModelKeys
import androidx.lifecycle.ViewModelStore

import emoji.EmojiInfo
import emoji.EmojiMarkSpan
import emoji.EmojiMatchCallback
import emoji.ExclusionCallback
import emoji.GlyphTester
import emoji.MatchStateMachine
import emoji.PaintGlyphChecker
import emoji.Strategy

import extras.EmptyExtras
import extras.Extras
import extras.MutableExtras

import fetch.FetchBlock
import fetch.SourceFetcher

import font.TypefaceSupport
import fontxml.FontXmlParser

import input.InputContent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import layoutinfo.LayoutInfo
import layoutlistener.ActivityLayoutListener
import layoutlistener.ListenerRegistry

import location.LocationState

import match.GroupValues
import match.MatchGroups

import metadata.EmojiRepository

import res.CompatResources

import task.DispatchRunnable

import tint.DrawableManager
import tint.FontCallback
import tint.ObjectHolder

import work.Loadable

import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.locks.ReentrantLock
import java.util.regex.Matcher

import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Socket
import okio.Source
import okio.buffer

import org.xmlpull.v1.XmlPullParserException

/**
 * Implements four interfaces at once, but each member only works for the variants whose slot
 * layout it expects.
 */
class ContextHolder : Socket,
    InputContent,
    Loadable,
    SourceFetcher {

    /**
     * Chooses the slot layout; `cancel`, `sink` and `load` branch on it directly, and the other
     * methods rely on the caller having used the matching constructor.
     */
    @JvmField
    var variant: Int

    /**
     * Untyped slot, for example the socket, the request sink, the `ViewModelStore`, the `Context`,
     * an `AdSlot`, the `Matcher` or the `ObjectHolder`, depending on the variant.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    var third: Any? = null

    /**
     * Stores all four values unchanged. Every other constructor except the matcher one delegates
     * here, so the slots are filled before any constructor body runs.
     */
    constructor(variant: Int, first: Any?, second: Any?, third: Any?) {
        this.variant = variant
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Takes the same values in a different order: the callback lands in `third` and the variant
     * comes last.
     */
    constructor(callback: AdCallback, first: Any?, second: Any?, variant: Int) : this(variant, first, second, callback)

    /**
     * Variant 0. Wraps the socket's source and sink in okio buffers once, so `source` and `sink`
     * return the same buffered instances on every access.
     */
    constructor(socket: Socket) : this(0, socket, socket.source.buffer(), socket.sink.buffer())

    /**
     * Variant 12, the layout `getViewModel` reads: the store in `first`, the factory in `second`
     * and the default creation extras in `third`.
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory, defaultCreationExtras: Extras) : this(12, store, factory, defaultCreationExtras)

    /**
     * Variant 10, holding an empty `HashSet` and two `Strategy` instances.
     */
    constructor() : this(10, HashSet<Any?>(), Strategy(9), Strategy(8))

    /**
     * Variant 17, keeping the name in `second`. `third` stays null unless the type check passes; a
     * non-descriptor source throws with its class name in the message.
     */
    constructor(source: Any, name: String?) : this(17, source, name, null) {
        if (source !is AssetFileDescriptor) {
            throw IllegalArgumentException(
                "source should be AssetFileDescriptor but it's ".plus(source.javaClass.name),
            )
        }
        third = source
    }

    /**
     * Same as the three-argument store constructor, with `EmptyExtras.INSTANCE` as the default
     * extras.
     */
    constructor(store: ViewModelStore, factory: ViewModelFactory) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Variant 14, wrapping an already obtained `TypedArray`. The attribute getters, `loadFont` and
     * `recycleAttributes` read this layout.
     */
    constructor(context: Context, typedArray: TypedArray) : this(14, context, typedArray, null)

    /**
     * Variant 13, pairing the context and location manager with a fresh `LocationState`.
     */
    constructor(context: Context, locationManager: LocationManager) : this(13, context, locationManager, LocationState())

    /**
     * Variant 9. The slots do not follow the parameter order: `spanFactory` goes to `first`, the
     * repository to `second` (read by `findEmojiMatch`) and the glyph checker to `third` (read by
     * `hasGlyphFor`).
     */
    constructor(
        repository: EmojiRepository,
        spanFactory: Strategy,
        glyphChecker: PaintGlyphChecker,
        exclusions: Set<*>,
    ) : this(9, spanFactory, repository, glyphChecker) {
        // Runs each excluded code-point sequence through the matcher with `maxMatches` 1 and
        // `replaceAll` true, so the glyph check is skipped and the `ExclusionCallback` sees the
        // match. This has to happen after delegation, which has already filled the repository
        // slot.
        if (!exclusions.isEmpty()) {
            for (codePoints in exclusions as Set<IntArray>) {
                // Builds the string from code points, not chars, so supplementary characters come
                // out as surrogate pairs.
                val s = String(codePoints, 0, codePoints.size)
                val callback = ExclusionCallback(s, 0)
                findEmojiMatch(s, 0, s.length, 1, true, callback)
            }
        }
    }

    /**
     * Variant 1. Puts a `RequestSink` and a `ResponseSource` over the exchange's socket streams in
     * `first` and `second`, and keeps the exchange in `third` so `cancel` can reach its codec.
     */
    constructor(exchange: StreamExchange) : this(
        1,
        RequestSink(exchange, exchange.codec.socket().sink, -1L),
        ResponseSource(exchange, exchange.codec.socket().source, -1L),
        exchange,
    )

    /**
     * Variant 15. Assigns the slots itself instead of delegating, so `third` keeps its null
     * default until `getItems` fills it. `MatchGroups` receives this holder.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        variant = 15
        first = matcher
        second = MatchGroups(this)
    }

    /**
     * Variant 16. The lock guards the `WeakHashMap` of last layout per activity, whose entries go
     * away once an activity is no longer strongly reachable.
     */
    constructor(holder: ObjectHolder) : this(16, holder, ReentrantLock(), WeakHashMap<Activity, LayoutInfo>())

    companion object {
        // Calls `obtainStyledAttributes` with a default style resource of 0 and returns a
        // variant-14 holder. The caller owns the `TypedArray` and must release it with
        // `recycleAttributes`.
        @JvmStatic
        fun obtain(
            context: Context,
            attrs: AttributeSet?,
            set: IntArray,
            defStyleAttr: Int,
        ): ContextHolder = ContextHolder(14, context, context.obtainStyledAttributes(attrs, set, defStyleAttr, 0), null)

        @JvmField
        var sharedInstance: ContextHolder? = null

        // Lets a key handler delete a whole `EmojiMarkSpan` in one keystroke. It returns true only
        // when it removed a span, so the caller can consume the event.
        @JvmStatic
        fun deleteSpanAtCursor(editable: Editable, event: KeyEvent, forwardDelete: Boolean): Boolean {
            // Any held modifier, such as Shift or Ctrl, leaves the key to normal handling.
            if (KeyEvent.metaStateHasNoModifiers(event.metaState)) {
                val selectionStart = Selection.getSelectionStart(editable)
                val selectionEnd = Selection.getSelectionEnd(editable)
                // A value of -1 means there is no selection. Only a collapsed caret is handled; a
                // selected range falls through to false.
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    val spans = editable.getSpans<EmojiMarkSpan>(
                        selectionStart,
                        selectionEnd,
                        EmojiMarkSpan::class.java,
                    )
                    if (!spans.isNullOrEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // With a span at 4..6, backspace at caret 6 matches on `spanEnd`,
                            // forward delete at caret 4 matches on `spanStart`, and a caret at 5
                            // matches in either direction. Each of these removes 4..6.
                            if ((forwardDelete && spanStart == selectionStart) || (!forwardDelete && spanEnd == selectionStart) || (selectionStart > spanStart && selectionStart < spanEnd)) {
                                // Only the first qualifying span is removed before returning.
                                editable.delete(spanStart, spanEnd)
                                return true
                            }
                        }
                    }
                }
            }
            return false
        }

        @JvmStatic
        fun formatLog(s: String?, vararg obj: Any?) {
            String.format(Locale.US, s!!, *obj)
        }
    }

    override fun getOwner(): Any? = null

    override fun getUri(): Uri? = first as Uri?

    override fun release() = Unit

    /**
     * Variant 0 cancels the wrapped socket; every other variant is treated as holding a
     * `StreamExchange` in `third` and cancels its codec.
     */
    override fun cancel() {
        when (variant) {
            0 -> (first as Socket).cancel()
            else -> (third as StreamExchange).codec.cancel()
        }
    }

    override fun getLabel(): String? = second as String?

    override fun getLinkUri(): Uri? = third as Uri?

    override suspend fun fetch(): Any? = withContext(Dispatchers.IO, FetchBlock(this, null))

    /**
     * Starts an ad load for the variant's listener. Each branch marks the slot key as loading,
     * then either hands a task to `TaskRunner` or calls the loader directly. The listener is
     * always in `third`, but `Context` and `AdSlot` swap between `first` and `second` depending on
     * the branch.
     */
    override fun load() {
        when (variant) {
            3 -> {
                val listener = third as GuardedAdListener
                val loader = GuardedAdLoader(listener)
                val context = first as Context?
                val slot = second as AdSlot
                // Variant 3 is the only branch that checks for a null context. In that case it
                // reports error 80001 to the listener and never marks the slot as loading.
                if (context != null) {
                    AdLoadSupport.markLoading(slot.getSlotKey(), true)
                    loader.slot = slot
                    loader.tag = listener.getTag()
                    // Variants 3, 4 and 7 decide the threading through `needsRunner`. Variants 5
                    // and 6 and the default branch use the flag their loader already carries.
                    loader.onMainThread = AdLoadSupport.needsRunner(listener, slot)
                    if (loader.onMainThread) {
                        TaskRunner.execute(GuardedLoadTask(loader, slot, context))
                    } else {
                        loader.load(slot, context)
                    }
                    // Returning here keeps a started load from also reporting the null-context
                    // error below.
                    return
                }
                listener.onError(80001, "context is null or adSlotValueSet is null")
            }

            4 -> {
                val listener = third as ContextAdListener
                val loader = ApplicationAdLoader(listener)
                val context = first as Context
                val slot = second as AdSlot
                AdLoadSupport.markLoading(slot.getSlotKey(), true)
                loader.onMainThread = AdLoadSupport.needsRunner(listener, slot)
                if (loader.onMainThread) {
                    TaskRunner.execute(ApplicationLoadTask(0, loader, context, slot))
                } else {
                    // The direct path passes the application context, while the task path receives
                    // the context exactly as stored.
                    loader.load(slot, context.applicationContext)
                }
            }

            5 -> {
                val slot = first as AdSlot
                val listener = third as SlotAdListener
                val loader = SlotAdLoader(slot, listener.getTag(), listener)
                val context = second as Context
                AdLoadSupport.markLoading(slot.getSlotKey(), true)
                if (loader.onMainThread) {
                    TaskRunner.execute(SlotLoadTask(0, loader, context))
                } else {
                    loader.load(context)
                }
            }

            6 -> {
                val slot = first as AdSlot
                val listener = third as StandardAdListener
                val loader = StandardAdLoader(slot, listener.getTag(), listener)
                val context = second as Context
                AdLoadSupport.markLoading(slot.getSlotKey(), true)
                if (loader.onMainThread) {
                    TaskRunner.execute(StandardLoadTask(0, loader, context))
                } else {
                    loader.load(context)
                }
            }

            7 -> {
                val listener = third as ContextAdListener
                val loader = WeakContextAdLoader(listener)
                val context = first as Context
                val slot = second as AdSlot
                AdLoadSupport.markLoading(slot.getSlotKey(), true)
                // Keeps only a weak reference, and to the application context rather than the
                // given one.
                loader.contextRef = WeakReference(context.applicationContext)
                loader.onMainThread = AdLoadSupport.needsRunner(listener, slot)
                if (loader.onMainThread) {
                    TaskRunner.execute(WeakContextLoadTask(0, loader, context, slot))
                } else {
                    loader.load(slot, context)
                }
            }

            else -> {
                // Any variant other than 3 through 7 lands here and must follow the slot-first
                // layout with an `AppSlotAdListener`.
                val slot = first as AdSlot
                val listener = third as AppSlotAdListener
                val loader = AppSlotAdLoader(slot, listener.getTag(), listener)
                val context = second as Context
                AdLoadSupport.markLoading(slot.getSlotKey(), true)
                if (loader.onMainThread) {
                    // Both paths of this branch pass the application context, unlike variants 5
                    // and 6.
                    val applicationContext = context.applicationContext
                    TaskRunner.execute(AppSlotLoadTask(0, loader, applicationContext))
                } else {
                    loader.load(context.applicationContext)
                }
            }
        }
    }

    override fun getDescription(): ClipDescription? = second as ClipDescription?

    override val sink: Sink
        get() = when (variant) {
            // For variant 0 this is the buffered sink made in the socket constructor; otherwise it
            // is the `RequestSink` in `first`.
            0 -> third as BufferedSink
            else -> first as RequestSink
        }

    /**
     * Both layouts keep the source in `second`; only the cast differs.
     */
    override val source: Source
        get() = if (variant != 0) second as ResponseSource else second as BufferedSource

    /**
     * Returns the store's view model for `key`, creating and storing one when the stored entry is
     * missing or of another class. A reused instance gets its saved-state handle attached when the
     * factory is a `SavedStateViewModelFactory` with a lifecycle.
     */
    fun getViewModel(modelClass: Class<ViewModel>, key: String): ViewModel {
        val factory = second as ViewModelFactory
        val store = first as ViewModelStore
        val map = store.map
        val viewModel = map[key]
        // `isInstance` is false for null, so an absent key also falls through to creation.
        if (modelClass.isInstance(viewModel)) {
            val requeryFactory = factory as? SavedStateViewModelFactory
            if (requeryFactory != null) {
                val lifecycle = requeryFactory.lifecycle
                if (lifecycle != null) {
                    val registry = requeryFactory.registry!!
                    SavedStateHandleController.attachHandleIfNeeded(viewModel!!, registry, lifecycle)
                }
            }
            return viewModel as ViewModel
        }
        val extras = MutableExtras(third as Extras)
        // The key is written into the extras so the factory can read which entry it is creating.
        extras.map[ViewModelKeys.VIEW_MODEL_KEY] = key
        val created = try {
            factory.create(modelClass, extras)
        } catch (unused: AbstractMethodError) {
            factory.create(modelClass)
        }
        // Any instance displaced under the same key is cleared.
        val previous = map.put(key, created)
        // This handles a key that held an instance of another class. That instance is replaced and
        // cleared rather than left alive.
        previous?.clear()
        return created
    }

    /**
     * Prefers resolving the resource id through `CompatResources`. It falls back to the
     * `TypedArray`'s own value when the attribute has no id or the compat lookup returns null.
     */
    fun getColorStateListAttr(index: Int): ColorStateList? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val list = CompatResources.getColorStateList(first as Context, resourceId)
                if (list != null) {
                    return list
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    fun getDrawableAttr(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                // Unlike the color variant, a non-zero id returns the compat result even when that
                // is null.
                return CompatResources.getDrawable(first as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Resolves a drawable reference through the shared `DrawableManager`. It returns null when the
     * attribute holds no resource id, with no fallback to an inline value.
     */
    fun getCachedDrawable(index: Int): Drawable? {
        val typedArray = second as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = first as Context
                // The lookup runs while holding the manager's monitor, so calls from different
                // threads go one at a time.
                val drawable = synchronized(manager) { manager.resourceManager.getDrawable(context, resourceId, true) }
                return drawable
            }
        }
        return null
    }

    /**
     * Resolves the font at `index` to a `Typeface`, using the cache keyed by resources, id, path,
     * asset cookie and style. The value is returned directly, while success is also posted to
     * `callback` on the main looper. Failures call `onRetrievalFailed` and return null, except on
     * a restricted context, which returns null without a callback.
     */
    fun loadFont(index: Int, style: Int, callback: FontCallback): Typeface? {
        val typedArray = second as TypedArray
        val resourceId = typedArray.getResourceId(index, 0)
        var typeface: Typeface? = null
        if (resourceId == 0) {
            return null
        }
        // The `TypedValue` is created on first use and kept in `third` for later calls on this
        // variant-14 holder.
        if (third == null) {
            third = TypedValue()
        }
        val context = first as Context
        val typedValue = third as TypedValue
        if (context.isRestricted) {
            return null
        }
        val resources = context.resources
        // Passing true resolves references to their final value, so `string` holds the font's file
        // path.
        resources.getValue(resourceId, typedValue, true)
        val charSequence = typedValue.string
            ?: throw Resources.NotFoundException(
                "Resource \"" + resources.getResourceName(resourceId) + "\" (" + Integer.toHexString(resourceId) + ") is not a Font: " + typedValue,
            )
        val path = charSequence.toString()
        // Only paths under `res/` are loaded; anything else fails through the callback and returns
        // null.
        if (!path.startsWith("res/")) {
            callback.onRetrievalFailed()
        } else {
            val assetCookie = typedValue.assetCookie
            val cache = TypefaceSupport.cache
            val cached = cache.get(TypefaceSupport.resourceKey(resources, resourceId, path, assetCookie, style))
            if (cached != null) {
                // The callback is posted even on a cache hit, so it always runs on the main
                // thread, after this method has returned.
                Handler(Looper.getMainLooper()).post(DispatchRunnable(6, callback, cached))
                typeface = cached
            } else {
                try {
                    // The `.xml` check ignores case, so a family file is recognised whatever the
                    // case of its extension.
                    if (path.lowercase().endsWith(".xml")) {
                        val parser = resources.getXml(resourceId)
                        val entry = FontXmlParser.parse(parser, resources)
                        if (entry == null) {
                            Log.e("ResourcesCompat", "Failed to find font-family tag")
                            callback.onRetrievalFailed()
                            return typeface
                        }
                        // The family path passes the callback to `createFromFamily`; this method
                        // does not cache its result itself.
                        return TypefaceSupport.createFromFamily(context, entry, resources, resourceId, path, typedValue.assetCookie, style, callback)
                    }
                    val fileCookie = typedValue.assetCookie
                    val font = TypefaceSupport.impl.createFromFontFile(context, resources, resourceId, path, style)
                    if (font != null) {
                        // Only successfully created fonts are cached, so a failed load is tried
                        // again on the next call.
                        cache.put(TypefaceSupport.resourceKey(resources, resourceId, path, fileCookie, style), font)
                    }
                    if (font != null) {
                        Handler(Looper.getMainLooper()).post(DispatchRunnable(6, callback, font))
                    } else {
                        callback.onRetrievalFailed()
                    }
                    return font
                } catch (e: XmlPullParserException) {
                    Log.e("ResourcesCompat", "Failed to parse xml resource $path", e)
                } catch (e: IOException) {
                    Log.e("ResourcesCompat", "Failed to read xml resource $path", e)
                }
                // Reached only after a caught parse or read error, which leaves `typeface` null.
                callback.onRetrievalFailed()
            }
        }
        return typeface
    }

    /**
     * Creates the `GroupValues` view on first call and keeps it in `third`, so later calls return
     * the same instance.
     */
    fun getItems(): List<*> {
        if (third == null) {
            third = GroupValues(this)
        }
        return third as GroupValues
    }

    fun getLibraryFile(context: Context): File {
        // Fails when no library loader was supplied.
        second as Strategy
        // `getDir` gives the app-private `lib` directory, and `mapLibraryName` turns the base name
        // into the platform's shared-library file name.
        return File(context.getDir("lib", Context.MODE_PRIVATE), System.mapLibraryName("flutter"))
    }

    /**
     * Answers whether the device font can draw the range `start..end`, asking `Paint.hasGlyph`
     * only once per `EmojiInfo`. For example, state 4 with a drawable glyph becomes 6 (4 or 2),
     * and later calls return true straight from the bits. Bit 4 is carried over unchanged.
     */
    fun hasGlyphFor(charSequence: CharSequence?, start: Int, end: Int, info: EmojiInfo): Boolean {
        // Low two bits of the glyph state: 0 = unchecked, 1 = missing, 2 = present.
        if ((info.glyphState and 3) == 0) {
            val glyphTester = third as GlyphTester
            val table = info.metadataItem()
            val offset = table.offset(8)
            if (offset != 0) {
                table.buffer.getShort(offset + table.position)
            }
            val checker = glyphTester as PaintGlyphChecker
            // The builder is per thread and reused, which avoids an allocation per check and any
            // sharing between threads.
            val threadLocal = PaintGlyphChecker.builderCache
            if (threadLocal.get() == null) {
                threadLocal.set(StringBuilder())
            }
            val sb = threadLocal.get() as StringBuilder
            // The length is reset because the builder still holds the previous call's text.
            sb.setLength(0)
            var index = start
            while (index < end) {
                sb.append(charSequence!![index])
                index++
            }
            val hasGlyph = checker.paint.hasGlyph(sb.toString())
            val flags = info.glyphState and 4
            info.glyphState = if (hasGlyph) flags or 2 else flags or 1
        }
        return (info.glyphState and 3) == 2
    }

    /**
     * Records the layout for the activity and notifies that activity's listeners. An update equal
     * to the stored one is dropped without notifying anyone.
     */
    fun updateWindowLayout(activity: Activity, info: LayoutInfo) {
        val layouts = third as WeakHashMap<Activity, LayoutInfo>
        val lock = second as ReentrantLock
        lock.lock()
        try {
            // `==` uses `equals`, and an activity with no entry yields null, so its first layout
            // always counts as a change.
            if (info == layouts[activity]) {
                return
            }
            layouts[activity] = info
        } finally {
            lock.unlock()
        }
        // Listeners are notified after the lock is released, so a consumer that calls back in does
        // not run while this method holds the lock.
        val holder = first as ObjectHolder
        for (listener in (holder.value as ListenerRegistry).listeners) {
            if (listener.activity != activity) {
                continue
            }
            // Each matching listener's `lastInfo` is set before its consumer runs.
            listener.lastInfo = info
            listener.consumer.accept(info)
        }
    }

    /**
     * Walks the emoji trie from the repository root over the code points of `start..end` and
     * reports matches to `callback`, whose `getResult` is returned. `start` must be a valid index,
     * because a code point is read before any bounds check. Scanning stops at `end`, after
     * `maxMatches` reported matches, or when `handleEmoji` returns false.
     */
    fun findEmojiMatch(
        charSequence: CharSequence,
        start: Int,
        end: Int,
        maxMatches: Int,
        replaceAll: Boolean,
        callback: EmojiMatchCallback,
    ): Any? {
        val repository = second as EmojiRepository
        val machine = MatchStateMachine(repository.rootNode)
        var index = start
        // `codePoint` always holds the code point at `index` while `index` is below `end`.
        var codePoint = Character.codePointAt(charSequence, index)
        var matches = 0
        var proceed = true
        outer@ while (true) {
            // Each pass of the outer loop begins a new candidate at the current index.
            val matchStart = index
            while (index < end && matches < maxMatches && proceed) {
                val children = machine.currentNode.children
                val next = children?.get(codePoint)
                // 1 = no match, restart after the first code point; 2 = keep walking; 3 = match found
                val action: Int
                // Outside state 2, a code point with no child rejects the position; a code point
                // with a child starts a candidate at depth 1.
                if (machine.state != 2) {
                    if (next == null) {
                        machine.reset()
                        action = 1
                    } else {
                        machine.state = 2
                        machine.currentNode = next
                        machine.depth = 1
                        action = 2
                    }
                } else if (next != null) {
                    // Inside a candidate, a known continuation descends one trie level.
                    machine.currentNode = next
                    machine.depth++
                    action = 2
                } else if (codePoint == 65038) {
                    // Code point 65038 aborts the current candidate.
                    machine.reset()
                    action = 1
                } else if (codePoint != 65039) {
                    // Any other code point the trie cannot take ends the candidate. It is a match
                    // if the node reached carries emoji info, except that a single code point also
                    // needs `hasEmojiPresentation`.
                    val current = machine.currentNode
                    if (current.emojiInfo != null) {
                        if (machine.depth == 1) {
                            if (!machine.hasEmojiPresentation()) {
                                machine.reset()
                                action = 1
                            } else {
                                machine.matchedNode = machine.currentNode
                                machine.reset()
                                action = 3
                            }
                        } else {
                            machine.matchedNode = current
                            machine.reset()
                            action = 3
                        }
                    } else {
                        machine.reset()
                        action = 1
                    }
                } else {
                    // Code point 65039 with no child is stepped over without moving in the trie.
                    action = 2
                }
                machine.lastCodePoint = codePoint
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue
                        }
                        // When the font can already draw the sequence and `replaceAll` is false,
                        // the match is skipped uncounted. The current code point then starts the
                        // next candidate.
                        if (!replaceAll && hasGlyphFor(charSequence, matchStart, index, machine.matchedNode.emojiInfo)) {
                            continue@outer
                        }
                        // The match ends just before the code point that broke it. For example,
                        // with trie path A-B marked as an emoji and each code point two chars
                        // long, "ABx" reports 0..4 and resumes at x.
                        proceed = callback.handleEmoji(charSequence, matchStart, index, machine.matchedNode.emojiInfo)
                        matches++
                        continue@outer
                    }
                    index = Character.charCount(codePoint) + index
                    if (index < end) {
                        codePoint = Character.codePointAt(charSequence, index)
                    }
                    continue
                }
                // A rejected candidate restarts one code point after where it began. For example,
                // "AC" against trie path A-B gives up at C and retries from C, so an emoji that
                // begins inside a failed prefix is still found.
                index = Character.charCount(Character.codePointAt(charSequence, matchStart)) + matchStart
                if (index < end) {
                    codePoint = Character.codePointAt(charSequence, index)
                }
                continue@outer
            }
            // Flushes a candidate cut off by the end of the text, under the same acceptance rules.
            // This final call's return value is ignored and it is not counted in `matches`.
            if (machine.state == 2 && machine.currentNode.emojiInfo != null && (machine.depth > 1 || machine.hasEmojiPresentation()) &&
                matches < maxMatches && proceed &&
                (replaceAll || !hasGlyphFor(charSequence, matchStart, index, machine.currentNode.emojiInfo))
            ) {
                callback.handleEmoji(charSequence, matchStart, index, machine.currentNode.emojiInfo)
            }
            // The return value is always whatever `getResult` produces, even when no match was
            // reported.
            return callback.getResult()
        }
    }

    /**
     * Releases the variant-14 `TypedArray`; the attribute getters and `loadFont` must not be
     * called on this holder afterwards.
     */
    fun recycleAttributes() {
        (second as TypedArray).recycle()
    }
}
