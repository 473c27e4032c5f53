/*
 * Wraps another Timeline and adds offset.shift to the value of both endpoints of each span
 * returned by pairAt, leaving the times unchanged. isEmpty and length pass straight through. For
 * example, a span with values 10 and 20 and a shift of 5 comes back with values 15 and 25.
 */
package rangeshift;

import config.FeatureConfig;
import timeline.Point;
import timeline.Span;
import timeline.Timeline;

public final class OffsetWrapper implements Timeline
{
	public final Timeline delegate;
	public final FeatureConfig offset;
	
	public OffsetWrapper(FeatureConfig offset,Timeline delegate)
	{
		this.offset   = offset;
		this.delegate = delegate;
	}
	
	@Override
	public final boolean isEmpty()
	{	
		return delegate.isEmpty();
	}

	@Override
	public final Span pairAt(long timestamp)
	{	
		// The delegate's span is left untouched and a new one is built. The shift is read on every
		// call, not cached, and a null span would throw NullPointerException at the field access.
		Span span =   delegate.pairAt(timestamp);
		
		return new Span(
			new Point(span.start.time,span.start.value + offset.shift),
			new Point(span.end.time,  span.end.value   + offset.shift)
		);
	}

	@Override
	public final long length()
	{
		return delegate.length();
	}
}
