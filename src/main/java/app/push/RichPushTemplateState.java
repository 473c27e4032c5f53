/*
 * Records which custom rich-push templates apply and whether the backup template must be drawn
 * again, with value-based equality, hashing and a readable string form.
 */
package app.push;

public final class RichPushTemplateState
{
	public final boolean hasCustomCollapsedTemplate;
	public final boolean hasCustomExpandedTemplate;
	public final boolean shouldReRenderBackupTemplate;

	/**
	 * Bits 1 and 2 of {@code flags} force the first two values to false; bit 4 sets shouldReRenderBackupTemplate.
	 */
	public RichPushTemplateState(final boolean hasCustomCollapsedTemplate, final boolean hasCustomExpandedTemplate,
			final int flags)
	{
		// Example: flags 5 (bits 1 and 4) gives hasCustomCollapsedTemplate false whatever was
		// passed, keeps hasCustomExpandedTemplate as passed, and sets shouldReRenderBackupTemplate
		// true.
		this.hasCustomCollapsedTemplate = (flags & 1) != 0 ? false : hasCustomCollapsedTemplate;
		this.hasCustomExpandedTemplate = (flags & 2) != 0 ? false : hasCustomExpandedTemplate;
		this.shouldReRenderBackupTemplate = (flags & 4) != 0;
	}

	/**
	 * Two states are equal only when all three flags match, however the flags argument produced
	 * them.
	 */
	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}

		if (!(obj instanceof RichPushTemplateState))
		{
			return false;
		}

		RichPushTemplateState other = (RichPushTemplateState) obj;
		if (this.hasCustomCollapsedTemplate != other.hasCustomCollapsedTemplate)
		{
			return false;
		}

		if (this.hasCustomExpandedTemplate != other.hasCustomExpandedTemplate)
		{
			return false;
		}

		if (this.shouldReRenderBackupTemplate != other.shouldReRenderBackupTemplate)
		{
			return false;
		}

		return true;
	}

	@Override
	public final int hashCode()
	{
		// Boolean.hashCode gives 1231 for true and 1237 for false; with all three false the result
		// is (1237*31+1237)*31+1237 = 1228341.
		int result = Boolean.hashCode(hasCustomCollapsedTemplate);
		result = result * 31 + Boolean.hashCode(hasCustomExpandedTemplate);
		result = result * 31 + Boolean.hashCode(shouldReRenderBackupTemplate);

		return result;
	}

	@Override
	public final String toString()
	{
		// Produces text such as "RichPushTemplateState(hasCustomCollapsedTemplate=true,
		// hasCustomExpandedTemplate=false, shouldReRenderBackupTemplate=false)".
		StringBuilder builder = new StringBuilder("RichPushTemplateState(");
		builder.append("hasCustomCollapsedTemplate=").append(hasCustomCollapsedTemplate).append(", ")
			.append("hasCustomExpandedTemplate=").append(hasCustomExpandedTemplate).append(", ")
			.append("shouldReRenderBackupTemplate=").append(shouldReRenderBackupTemplate)
			.append(")");

		return builder.toString();
	}
}
