/*
 * Decodes image files into Bitmaps and keeps them in a static in-memory cache. The cache key is
 * the file path plus the file's last-modified time, so a file changed on disk no longer matches
 * its old entry. The overloads all lead to the five-argument decodeFile, which checks the cache,
 * decodes on a miss and stores the result. The cache is a WeakHashMap, so entries last only while
 * their Key is otherwise reachable. Recycled bitmaps are removed from the cache when a lookup
 * finds them.
 */
package com.chinamobile.ysx.widget.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.chinamobile.ysx.utils.StringUtil;

import java.io.File;
import java.util.WeakHashMap;

public class MyBitmapFactory {

	private static final String TAG = MyBitmapFactory.class.getSimpleName();
	
	// cached bitmap
	private static WeakHashMap<Key, Bitmap> cachedMap = new WeakHashMap<Key, Bitmap>();
	
	
	public static Bitmap decodeFile(Context context, String pathName)
	{
		return decodeFile(context, pathName, false);
	}
	
    /**
     * 
     * @param context
     * @param pathName
     * @param maxArea   大于0时按该面积缩小解码，否则按原图解码
     * @return
     */
    public static Bitmap decodeFile(Context context, String pathName, int maxArea)
    {
        return decodeFile(context, pathName, maxArea, false);
    }
	
	public static Bitmap decodeFile(Context context, String pathName, boolean fromMemCacheOnly)
	{
	    // A maxArea of -1 selects a full-size decode in the main overload.
	    return decodeFile(context, pathName, -1, fromMemCacheOnly);
	}
	
	public static Bitmap decodeFile(Context context, String pathName, int maxArea, boolean fromMemCacheOnly)
	{
	    return decodeFile(context, pathName, maxArea, true, fromMemCacheOnly);
	}
	
	/**
	 * Returns null for an empty path, a missing file or a failed decode. When useMemCache and
	 * fromMemCacheOnly are both true, a cache miss returns null without touching the file
	 * contents.
	 */
	public static Bitmap decodeFile(Context context, String pathName, int maxArea, boolean useMemCache, boolean fromMemCacheOnly)
	{
		// check path
		if (StringUtil.isEmptyOrNull(pathName)) {
			return null;
		}
		
		File file = new File(pathName);
		if (!file.exists()) {
			return null;
		}
		
		// The modification time is part of the key, so rewriting the file makes the old cache
		// entry unreachable through this method.
		long timestamp = file.lastModified();
		
		// cached bitmap
		Bitmap ret = null;
		if (useMemCache)
		{
		    ret = getCachedBitmap(pathName, null, timestamp);
		}
		
		// fromMemCacheOnly only takes effect together with useMemCache; with the cache disabled,
		// the file is always decoded.
		if (ret == null && !(useMemCache && fromMemCacheOnly))
		{
		    if (maxArea <= 0)
		    {
	            // init options
	            BitmapFactory.Options options = new BitmapFactory.Options();
	            options.inSampleSize = 1;
	            // loop decode, increasing the sample size on out-of-memory
	            while (true)
	            {
	                try
	                {
	                    ret = BitmapFactory.decodeFile(pathName, options);
	                    break;
	                }
	                catch (OutOfMemoryError err)
	                {
	                    // Each OutOfMemoryError raises the sample size by one and retries. For
	                    // example, failures at 1 and 2 lead to a decode at 3, which is roughly a
	                    // third of the width and height. The loop gives up after a failure at 32.
	                    options.inSampleSize = options.inSampleSize + 1;
	                    if (options.inSampleSize > 32)
	                    {                   
	                        ret = null;
	                        break;
	                    }
	                }
	                catch (Exception err)
	                {
	                    // Any other exception ends the loop with ret still null, so the method
	                    // returns null below.
	                    break;
	                }
	            }
	            
	            // check if bitmap is created
	            if (ret == null)
	            {
	                return null;
	            }
		    }
		    else
		    {
		        // A positive maxArea hands the decode to ImageUtil. A null result there is
		        // returned as is and is not cached.
		        ret = ImageUtil.translateImageAsSmallBitmapInArea(context, Uri.fromFile(file), maxArea, false);
		    }
			
			// save cache if necessary
			if (ret != null && useMemCache)
			{
			    cacheBitmap(pathName, null, ret, timestamp);
			}
		}		
		
		return ret;
	}
	
	public static void cacheBitmap(String pathName, String key, Bitmap bitmap, long timestamp)
	{
	    if (pathName == null && key == null)
	    {
	        return;
	    }
	    
	    if (bitmap == null)
	    {
	        return;
	    }
	    
	    // The new Key is referenced only by the map, so the WeakHashMap entry can be cleared once
	    // garbage collection runs.
	    cachedMap.put(new Key(pathName, key, timestamp), bitmap);
	}
	
	public static Bitmap getCachedBitmap(String pathName, String key, long timestamp)
	{
	    if (pathName == null && key == null)
	    {
	        return null;
	    }
	    

        // The lookup reuses the shared flyweight Key, whose fields are overwritten on each call.
        // It matches a stored Key because equals compares contents rather than identity.
        Bitmap cachedBmp = cachedMap.get(Key.getFlyweightInstance(pathName, key, timestamp));
        // A recycled bitmap is unusable. It is removed, and the call is treated as a cache miss.
        if (cachedBmp != null && cachedBmp.isRecycled())
        {
            cachedMap.remove(Key.getFlyweightInstance(pathName, key, timestamp));
            cachedBmp = null;
        }
        
	    return cachedBmp;
	}
	
	
	static class Key
	{
	    String path;
	    String subKey;
	    long timestamp = 0L;
	    
	    public Key(String p, String k, long ts)
	    {
	        path = p;
	        subKey = k;
	        timestamp = ts;
	    }
	    
	    @Override
	    public boolean equals(Object o)
	    {
	        if (o == this)
	        {
	            return true;
	        }
	        
	        if (!(o instanceof Key))
	        {
	            return false;
	        }
	        
	        Key k = (Key)o;
	        if (!StringUtil.isSameString(path, k.path)
	                || !StringUtil.isSameString(subKey, k.subKey)
	                || timestamp != k.timestamp)
	        {
	            return false;
	        }
	        
	        return true;
	    }
	    
	    @Override
	    public int hashCode()
	    {
	        // Only the timestamp feeds the hash, so keys with equal timestamps share a bucket and
	        // equals tells them apart.
	        return (int)timestamp;
	    }
	    
	    // shared instance reused for cache lookups
	    private static Key flyWeightInstance = new Key(null, null, 0);
	    static Key getFlyweightInstance(String p, String k, long ts)
	    {
	        flyWeightInstance.path = p;
	        flyWeightInstance.subKey = k;
	        flyWeightInstance.timestamp = ts;
	        return flyWeightInstance;
	    }
	}
}
