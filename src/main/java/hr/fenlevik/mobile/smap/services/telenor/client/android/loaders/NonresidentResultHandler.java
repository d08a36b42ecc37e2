/*
 * Callback that receives the String result of a successful nonresident draft request.
 */
package hr.fenlevik.mobile.smap.services.telenor.client.android.loaders;

public interface NonresidentResultHandler
{
    public void onNonresidentDrafted(String result);
}
