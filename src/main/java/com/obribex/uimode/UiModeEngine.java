/*
 * Installs a LayoutInflater.Factory2 that creates each view itself. It then scans the view's XML
 * attributes for resource references whose attribute name has a registered UiApplier, and applies
 * them. Creation tries the AppCompat delegate first, then a fully qualified class name, then the
 * framework package prefixes. The static handler map and the weak map of per-owner switches are
 * shared by every factory, and a switch entry goes away once its owner is collected.
 */
package com.obribex.uimode;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.obribex.uimode.core.UiApplier;
import com.obribex.uimode.handler.AlphaHandler;
import com.obribex.uimode.handler.BackgroundHandler;
import com.obribex.uimode.handler.CompoundButtonDrawableHandler;
import com.obribex.uimode.handler.ForegroundHandler;
import com.obribex.uimode.handler.InvalidateHandler;
import com.obribex.uimode.handler.ListViewDividerHandler;
import com.obribex.uimode.handler.ProgressDrawableHandler;
import com.obribex.uimode.handler.TextViewBottomDrawableHandler;
import com.obribex.uimode.handler.TextViewLeftDrawableHandler;
import com.obribex.uimode.handler.TextViewRightDrawableHandler;
import com.obribex.uimode.handler.ToolbarNavigationIconHandler;
import com.obribex.uimode.mode.ResIdUtils;
import com.obribex.uimode.mode.ResourceAttr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Day/night engine: installs an inflater factory that creates views (through AppCompat's delegate
 * where the inflater belongs to an AppCompat activity), records each view's attributes that refer
 * to a resource a handler supports, and applies them through the handlers, so the views take the
 * day or night resources of the current configuration.
 */
public final class UiModeEngine {

    /**
     * Keyed by the attribute name as AttributeSet.getAttributeName returns it; it is filled once
     * in the static block and only read afterwards.
     */
    private static final Map<String, UiApplier> HANDLERS = new HashMap<>();
    /**
     * Runs once per view, after all of its recorded attributes are applied, with a null attr.
     */
    private static final UiApplier INVALIDATE = new InvalidateHandler();
    /**
     * Tried in order for bare tag names, so "TextView" becomes android.widget.TextView; the first
     * class that loads wins.
     */
    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};
    /**
     * A missing entry counts as on, and only an explicit false turns recording off; weak keys keep
     * a finished owner from being held here.
     */
    private static final Map<Context, Boolean> REPLACE = new WeakHashMap<>();

    static {
        HANDLERS.put("background", new BackgroundHandler());
        HANDLERS.put("foreground", new ForegroundHandler());
        HANDLERS.put("alpha", new AlphaHandler());
        HANDLERS.put("button", new CompoundButtonDrawableHandler());
        HANDLERS.put("divider", new ListViewDividerHandler());
        HANDLERS.put("progressDrawable", new ProgressDrawableHandler());
        HANDLERS.put("drawableLeft", new TextViewLeftDrawableHandler());
        HANDLERS.put("drawableRight", new TextViewRightDrawableHandler());
        HANDLERS.put("drawableBottom", new TextViewBottomDrawableHandler());
        HANDLERS.put("navigationIcon", new ToolbarNavigationIconHandler());
    }

    /**
     * Installs the factory; an inflater takes a factory once, so one that already has one is left
     * as it is.
     */
    public static void install(LayoutInflater inflater) {
        if (inflater.getFactory2() == null && inflater.getFactory() == null) {
            // The inflater's own context becomes the owner that every call of this factory checks
            // against AppCompatActivity and the switch map.
            inflater.setFactory2(new Factory(inflater.getContext()));
        }
    }

    /**
     * Whether the views that the owner (an activity) inflates from now on take their resources
     * through the handlers; on by default.
     */
    public static void setReplaceNightVID(Context owner, boolean replace) {
        REPLACE.put(owner, replace);
    }

    private static View createView(Context owner, View parent, String name, Context context, AttributeSet attrs) {
        // The AppCompat delegate gets the first try so it can substitute its own widget classes; a
        // null result falls through to plain reflection.
        if (owner instanceof AppCompatActivity) {
            View view = ((AppCompatActivity) owner).getDelegate().createView(parent, name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        // A dot after the first character marks a qualified name such as a custom view; it is
        // loaded as is, with no prefix fallback.
        if (name.indexOf('.') > 0) {
            return instantiate(name, context, attrs);
        }
        for (String prefix : PREFIXES) {
            View view = instantiate(prefix + name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        // Null makes the inflater fall back to its own creation path.
        return null;
    }

    private static View instantiate(String className, Context context, AttributeSet attrs) {
        try {
            return (View) context.getClassLoader().loadClass(className)
                    .getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
        } catch (ClassNotFoundException e) {
            // Only a missing class is a soft miss, so that the next prefix can be tried.
            return null;
        } catch (Exception e) {
            // Any other failure, such as no (Context, AttributeSet) constructor or a constructor
            // that throws, stops inflation.
            throw new IllegalStateException("can't inflate " + className, e);
        }
    }

    private static void record(View view, Context context, AttributeSet attrs) {
        List<ResourceAttr> list = new ArrayList<>();
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            UiApplier handler = HANDLERS.get(attrs.getAttributeName(i));
            String value = attrs.getAttributeValue(i);
            // Keeps only compiled references: '@' or '?' followed by a decimal id. Literals such
            // as "#fff" or "0.5", and values too short to hold a prefix and a digit, are skipped.
            if (handler == null || value == null || value.length() < 2
                    || (value.charAt(0) != '@' && value.charAt(0) != '?')) {
                continue;
            }
            int resId;
            try {
                // A reference that isn't a decimal number fails to parse and is skipped rather
                // than thrown.
                resId = Integer.parseInt(value.substring(1));
            } catch (NumberFormatException e) {
                continue;
            }
            // "@null" compiles to "@0", which parses to 0 and is dropped here.
            if (!ResIdUtils.isValid(resId)) {
                continue;
            }
            // A theme attribute id has no resource type to look up, so it is tagged "attr" and the
            // handler decides whether it can resolve it.
            String type = value.charAt(0) == '?' ? "attr" : context.getResources().getResourceTypeName(resId);
            if (handler.isSupportType(type)) {
                list.add(new ResourceAttr(attrs.getAttributeName(i), resId, type));
            }
        }
        // Nothing is applied until the whole scan is done, so a view with no match is left
        // untouched and not invalidated.
        if (!list.isEmpty()) {
            for (ResourceAttr attr : list) {
                // The lookup can't miss, because only names that have a handler were added to the
                // list.
                HANDLERS.get(attr.getAttrName()).apply(view, attr);
            }
            INVALIDATE.apply(view, null);
        }
    }

    private static class Factory implements LayoutInflater.Factory2 {
        private final Context owner;

        Factory(Context owner) {
            this.owner = owner;
        }

        @Override
        public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
            View view = createView(owner, parent, name, context, attrs);
            // Views the inflater creates itself (null here) are never recorded.
            if (view != null && !Boolean.FALSE.equals(REPLACE.get(owner))) {
                record(view, context, attrs);
            }
            return view;
        }

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            // The parentless variant runs the same path with a null parent.
            return onCreateView(null, name, context, attrs);
        }
    }
}
