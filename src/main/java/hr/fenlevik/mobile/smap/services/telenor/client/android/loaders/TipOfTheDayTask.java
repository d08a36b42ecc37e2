/*
 * Loader that fetches the tip of the day through TelenorClientService with no parameters,
 * returning a TaskResult that wraps either the fetched value or any Exception raised.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class TipOfTheDayTask extends ClientLoader {

    public TipOfTheDayTask(final Context context) {
        super(context);
    }

	@Override
	public final TaskResult fetchResult() {
		try {
			return new TaskResult(
			this.<TelenorClientService>connect(TelenorClientService.class, "getTipOfTheDayTN")
				.fetchTipOfTheDay());
		} catch (final Exception ex) {
			return new TaskResult(ex);
		}
	}

}
