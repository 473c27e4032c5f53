/*
 * Lazily yields only the source elements that pass the predicate. hasNext pulls from the source
 * until a match is found or the source runs out, caching the match in current and setting fetched
 * so that repeated hasNext calls do not consume more elements. next returns the cached match and
 * clears fetched, so the following hasNext searches again. For example, with source 1,2,3,4 and an
 * even test, the first hasNext reads 1 and 2 and caches 2.
 */
package iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

import java.util.function.Predicate;

/**
 * Iterates over the elements of the source that pass the predicate.
 */
public final class FilteringIterator implements Iterator
{
	public final Iterator source;
	public final Predicate predicate;
	
	/**
	 * Shared state between hasNext and next: current is the pending match, fetched tells whether a
	 * search result is cached, and found tells whether that search succeeded.
	 */
	public Object current;
	public boolean                  fetched;
	public boolean                                found;
	
	public FilteringIterator(Iterator source,Predicate predicate)
	{
		this.source            = source;
		this.predicate        = predicate;
	}

	
	@Override
	public final boolean hasNext()
	{
		if(!fetched)
		{
			findFirst:
			while(true)
			{	
				 final Iterator source =        this.source;	
				 final Predicate  predicate = this.predicate;				
				
				if(source.hasNext())
				{
					// Rejected elements are consumed from the source and dropped; they cannot be
					// recovered.
					current=source.next();			
					
					if(predicate.test(current))
					{
						 found = true;
						 break findFirst;
					}
				}
				else
				{
					found = false;
					break findFirst;
				}
			}		
			
			// Set even when the source runs out, so later hasNext calls return false without
			// touching the source again.
			fetched = true;
		}
		
		return found;
	}
	
	@Override
	public final Object next()
	{
		if(!fetched)
		{
			found = hasNext();
		}
		
		if(found)
		{
			// Clearing fetched makes the next hasNext or next call resume pulling from the source.
			fetched = false;
			
			return current;
		}
		
		throw new NoSuchElementException();
	}
	
	@Override
	public final void remove()
	{	
		throw new UnsupportedOperationException("remove not supported");
	}
}
