/*
 * Keeps decoded images in memory under keys built from the lowercased path, orientation and
 * mirror, and has the subclass hook create the backing cache lazily on first use. The constructor
 * registers the instance with the project singleton, so a low-memory notice empties the cache.
 */
package fr.pcsoft.wdjava.ui.image;

import fr.pcsoft.wdjava.core.application.ProjectListener;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.cache.Cache;

public abstract class BitmapMemoryCache<T> implements ProjectListener {
	Cache<String,T> cache=null;
	
	public BitmapMemoryCache()
		{
			WDProjet.getInstance().ajouterEcouteurProjet(this);
		}

	@Override
	public void onFermetureProjet()
		{
		}
	
	@Override
	public void onLowMemory()
		{
		if(cache!=null) cache.clear();
		}
	
	static String buildKey(String path,int orientation,int mirror)
		{
		// Example: "Img/A.png", 6, 0 gives "img/a.png|6|0", so paths that differ only in case
		// share one entry.
		return (new StringBuilder(path.length()+4)).append(path.toLowerCase()).append('|').append(orientation).append('|').append(mirror).toString();
		}
	
	protected abstract Cache<String,T> createCache();
	public final void put(String filePath,T bitmap,int orientation,int mirror)
		{
		if(bitmap!=null)
			{
			String cacheKey = buildKey(filePath,orientation,mirror);
			if(cache==null)
				{
				cache = createCache();
				}
			cache.put(cacheKey,bitmap);
			}
		}
	
	public final T get(String filePath,int orientation, int mirror)
		{
		T bitmap=null;
		filePath = filePath.toLowerCase();
		// The first get only creates the cache and returns null without a lookup.
		if(cache==null)
			{
			cache = createCache();
			}
		else
			{
			String cacheKey = buildKey(filePath,orientation,mirror);
			bitmap = cache.get(cacheKey);
			}
		return bitmap;
		}
	}
