/*
 * Stores and reads app preferences. getInstance shares one default-file instance through a weak
 * reference, while getNamedInstance makes a fresh object on each call, so pending edits belong to
 * a single object. put picks the typed editor call from the value's runtime type. Any other
 * Serializable value is stored as an uppercase hex string of its Java serialization, and get
 * reverses that with fromHex and an ObjectInputStream. remove bypasses the pending batch and
 * commits at once.
 */
package com.selrovel.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrovel.core.utils.AppContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.StreamCorruptedException;
import java.lang.ref.WeakReference;
import java.util.Set;

/**
 * Wraps one SharedPreferences file. put() calls collect into one pending editor until apply() or
 * commit(). Reads go straight to preferences, so they don't see puts that haven't been committed
 * yet.
 */
public class SharedPrefs {


    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    private static WeakReference<SharedPrefs> instance;

    /**
     * preferences stays null when AppContextHolder has no context. Every read, edit and remove
     * uses it, so the context has to be set before first use.
     */
    private SharedPrefs() {
        if (AppContextHolder.getContext() != null)
            this.preferences = AppContextHolder.getContext()
                    .getSharedPreferences(AppContextHolder.getPrefsName(), Context.MODE_PRIVATE);
    }

    private SharedPrefs(String prefsName) {
        if (AppContextHolder.getContext() != null)
            this.preferences = AppContextHolder.getContext()
                    .getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    /**
     * Only the weak reference holds the shared instance. Once no caller holds it, it can be
     * collected and the next call makes a new one, so puts left pending on the old object are
     * never written.
     */
    public static SharedPrefs getInstance() {
        if (instance != null) {
            SharedPrefs inst = instance.get();
            if (inst != null) {
                return inst;
            }
        }
        SharedPrefs inst = new SharedPrefs();
        instance = new WeakReference<>(inst);
        return inst;
    }

    public static SharedPrefs getNamedInstance(String prefsName) {
        return new SharedPrefs(prefsName);
    }

    /**
     * Each call returns a new editor from preferences, not the pending one that put fills.
     */
    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public SharedPrefs apply() {
        commit(true);
        return this;
    }


    /**
     * Order matters because Integer, Boolean, Float, Long, String and common Set classes are all
     * Serializable, and checking them first stores them natively. Example: a Double 1.5 reaches
     * the last branch and is stored as hex, readable only through get(). A null or
     * non-Serializable value matches nothing and is skipped, though an editor is still created.
     */
    public <T> SharedPrefs put(String key, T value) {
        if (editor == null) {
            editor = edit();
        }
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Set<?>) {
            editor.putStringSet(key, (Set<String>) value);
        } else if (value instanceof Serializable) {
            editor.putString(key, serialize(value));
        }
        return this;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public Set<String> getStringSet(String key, Set<String> defValue) {
        return preferences.getStringSet(key, defValue);
    }

    public boolean getBoolean(String key, final boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * With async true this uses apply() and always returns false. Otherwise it returns the commit()
     * result. It also returns false when nothing is pending. The editor is dropped either way, so
     * the next put starts a new batch.
     */
    public boolean commit(boolean async) {
        boolean res = false;
        if (editor != null) {
            if (async)
                editor.apply();
            else
                res = editor.commit();

            editor = null;
        }
        return res;
    }


    /**
     * Returns the hex form, or null when writing the object throws IOException, such as
     * NotSerializableException for a field that cannot be serialized. put then passes null to
     * putString, which SharedPreferences treats as removing the key.
     */
    private String serialize(Object value) {
        ObjectOutputStream oos = null;
        try {
            //将对象放到OutputStream中
            //将对象转换成byte数组，并将其转为十六进制字符串
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            return  !(toHex(bos.toByteArray()).equals("")) && toHex(bos.toByteArray()) != null ?toHex(bos.toByteArray()):null;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Masking with 0xff turns a signed byte into 0 to 255 before formatting, and one-digit results
     * get a leading zero. Example: byte -1 gives 255, then FF; byte 10 gives a, then 0A.
     */
    private String toHex(byte[] array) {
        if (array == null)
            return null;
        if (array.length == 0)
            return "";
        StringBuffer sb = new StringBuffer(array.length);
        for (int i = 0; i < array.length; i++) {
            String str = Integer.toHexString(array[i] & 0xff);
            if (str.length() < 2)
                sb.append(0);
            sb.append(str.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Reads two characters per pass. The first is the high nibble times 16; then ++i steps to the
     * second, so i/2 is the byte index. Example: 0A1F gives 10 and 31. An odd length or any
     * non-hex character returns null, and input is uppercased first so lowercase is accepted.
     * Values above 127 wrap to negative in the byte cast.
     */
    private byte[] fromHex(String string) {
        string = string.toUpperCase().trim();
        int len = string.length();
        if (len % 2 != 0)
            return null;
        byte[] array = new byte[len / 2];
        for (int i = 0; i < string.length(); i++) {
            int value = 0;
            int c = string.charAt(i);
            if (c >= '0' && c <= '9')
                value += (c - '0') * 16;
            else if (c >= 'A' && c <= 'F')
                value += (c - 'A' + 10) * 16;
            else
                return null;
            c = string.charAt(++i);
            if (c >= '0' && c <= '9')
                value += c - '0';
            else if (c >= 'A' && c <= 'F')
                value += c - 'A' + 10;
            else
                return null;
            array[i / 2] = (byte) value;
        }
        return array;
    }

    /**
     * Returns null for a missing or empty key and for stream or class errors, which are printed.
     * The cast to T is unchecked, so a wrong type shows up as a ClassCastException at the caller.
     */
    public <T> T get(String key) {
        ObjectInputStream ois = null;
        try {
            if (preferences.contains(key)) {
                String hexcode = preferences.getString(key, "");
                if (TextUtils.isEmpty(hexcode))
                    return null;
                byte[] bytes = fromHex(hexcode);
                ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
                ois = new ObjectInputStream(bis);
                return (T) ois.readObject();
            }
            return null;
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Commits synchronously on its own editor and ignores the pending batch, so a put for the same
     * key that is applied later writes the value back.
     */
    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }


}
