/*
 * Pairs a campaign id holder with its notification builder, both final fields set once by the
 * constructor.
 */
package app.push;

import android.content.Intent;

import androidx.core.app.NotificationCompat;

import app.campaign.CampaignIdHolder;

public final class NotificationHolder
{
	public final CampaignIdHolder channel;
	public final NotificationCompat.Builder builder;

	public NotificationHolder(final CampaignIdHolder channel, final NotificationCompat.Builder builder, final Intent intent)
	{
		this.channel = channel;
		this.builder = builder;
	}
}
