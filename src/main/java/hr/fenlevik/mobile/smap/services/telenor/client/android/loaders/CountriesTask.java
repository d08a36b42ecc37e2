/*
 * Loads the countries data in the background: fetchResult connects to TelenorClientService under
 * the operation name getCountriesTN, wraps the answer of fetchCountries in a TaskResult, and wraps
 * any thrown Exception in a TaskResult instead.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

import android.content.Context;

import hr.telleza.android.stub.ClientLoader;
import hr.telleza.android.stub.TaskResult;
import hr.fenlevik.mobile.smap.services.telenor.client.android.TelenorClientService;

public final class CountriesTask extends ClientLoader {

	public CountriesTask(final Context context) {
		super(context);
	}

	@Override
	public final TaskResult fetchResult() {
		try {
			final TelenorClientService client = connect(TelenorClientService.class, "getCountriesTN");
			return new TaskResult(client.fetchCountries());
		} catch (Exception e) {
			return new TaskResult(e);
		}
	}

}
