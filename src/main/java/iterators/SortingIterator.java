/*
 * Defers all work until first use, then drains the whole source into a list, sorts it with the
 * comparator, and reads the result one element ahead. After a load, current holds the element that
 * next will return and hasCurrent says whether one exists. next returns that element and then
 * calls advance to prefetch the following one. For example, source 3,1,2 loads as 1,2,3, and after
 * the first hasNext current is 1.
 */
package iterators;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

import java.util.Comparator;

/**
 * Drains the source on first access and iterates over its elements in sorted order.
 */
public final class SortingIterator implements Iterator
{
	public final Iterator source;
	public final Comparator comparator;
	
	public Iterator sorted;
	public Object   current;
	public boolean loaded;
	public boolean hasCurrent;
	
	public SortingIterator(Iterator source,Comparator comparator)
	{
		this.source     = source;
		this.comparator = comparator;
	}

	
	/**
	 * Loads only while loaded is false, but loaded is set by hasNext rather than here. The first
	 * call must therefore come through hasNext or next; otherwise a later hasNext would reload
	 * from the source, which has already been drained.
	 */
	public final void advance()
	{
		if(!loaded)
		{
			final ArrayList<Object> list = new ArrayList<Object>();
			
			while(source.hasNext())
			{
				list.add(source.next());
			}
			
			// Collections.sort is stable, and a null comparator means natural ordering, so the
			// elements must then be mutually Comparable.
			Collections.sort(list,comparator);
			
			sorted = list.iterator();
		}
		
		// An empty source leaves hasCurrent false, so hasNext returns false and next throws.
		if(hasCurrent=sorted.hasNext())
		{
			current=sorted.next();
		}
	}
	
	@Override
	public final boolean hasNext()
	{
		if(!loaded)
		{
			advance();
			
			loaded = true;
		}
		
		return hasCurrent;
	}
	
	@Override
	public final Object next()
	{
		if(!loaded)
		{
			hasNext();
		}
		
		if(hasCurrent)
		{
			Object next = current;
			// Prefetches the following element before returning, so that hasCurrent is always
			// correct for the next hasNext call.
			advance();
			if(!hasCurrent)
			current = null;
			
			return next;
		}
		
		throw new NoSuchElementException();
	}
	
	@Override
	public final void remove()
	{	
		throw new UnsupportedOperationException("remove not supported");
	}
}
