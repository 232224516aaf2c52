/*
 * Keeps objects in an in-memory map keyed by class name, with an optional index appended, and can
 * persist the whole map to a Memo.d file in the cache directory. The constructor calls init, which
 * resolves that file and then calls load. load replaces the map with the one read from disk
 * whenever the read returns non-null. put and get touch only memory, so changes reach the file
 * only when save writes the entire map.
 */
package com.valmevex.baofengtrade.model.Cache.Files;

import android.content.Context;

import com.valmevex.baofengtrade.model.Utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MemoData implements Serializable {
    private static final long serialVersionUID = 7296997632088084160L;
    /**
     * Starts empty with an initial capacity of 32, and stays in use whenever load reads nothing.
     */
    private Map<String, Object> mData = new ConcurrentHashMap<String, Object>(  
            32);
    
    private FileUtils mFileUtils = null;
    private File cacheFile = null;
    
    public MemoData(Context ctx) {
        init(ctx);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> classType) {
        String key = classType.getName();

        return (T) this.mData.get(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> classType, Integer index) {
        String key = classType.getName();
        if (index != null)
        {
            // The index is appended with no separator: class a.Foo with index 3 gives key
            // "a.Foo3". A null index gives the same key as the one-argument get.
            key = key + index;
        }
        
        return (T) this.mData.get(key);
    }
    
    public void init(Context ctx) {
        mFileUtils = new FileUtils();
        File file = FileUtils.getCacheDirectory(ctx);
        if (file != null)
        {
            // If the cache directory is null, cacheFile stays null, and load and save receive
            // null.
            cacheFile = FileUtils.getFile(file.getAbsolutePath() + "/Memo.d");
        }
        load();
    }
    
    @SuppressWarnings("unchecked")
    public void load() {
        Object o = FileUtils.readObject(cacheFile);
        Map<String, Object> temp = (Map<String, Object>) o;  
        // The object read is cast to a map without a check, so the file must hold a serialized
        // map.
        mData = (temp == null) ? mData : temp;
        
    }

    public <T> void put(T data) {
        String key = data.getClass().getName();
        this.mData.put(key, data);
    }
    
    public <T> void put(T data, Integer index) {
        String key = data.getClass().getName();
        if (index != null)
        {
            key = key + index;
        }
        
        this.mData.put(key, data);
    }
    
    public void save() {
        FileUtils.writeObject(mData, cacheFile);
    }
}
