/*
 * Produces a bitmap for one campaign offer on a background thread. It first looks the offer up in
 * one serialized ImageStore kept in the app cache directory. If the offer is not there, it
 * downloads the image from the offer's media URI, stores it as JPEG bytes and rewrites the whole
 * store. The secondary flag fixed at construction decides which of the store's two maps is read
 * and written. Control runs from doInBackground to loadOfferBitmap, then to isCached and the
 * store, or to loadBitmap, which uses fetchText for ad-server URLs. A non-null result reaches the
 * listener in onPostExecute.
 */
package hr.telleza.android.jimba.telenor.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import hr.telleza.android.jimba.telenor.R;
import hr.fenlevik.mobile.smap.services.telenor.client.android.data.CampaignOfferInfoTN;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class CampaignImageLoader extends AsyncTask
{

    private BitmapCallback listener;
    private CampaignOfferInfoTN offer;
    private ImageStore store;
    /**
     * Set in loadOfferBitmap before isCached is called, since isCached reads this field; calling
     * isCached earlier would find it null.
     */
    private File cacheFile;
    private Context context;
    private boolean secondary;

    /**
     * Each task reads and writes only one of the store's two maps, chosen by the secondary flag.
     * The empty store made here is used only when no cache file exists yet.
     */
    public CampaignImageLoader(BitmapCallback bitmapListener, Context ctx, boolean secondary)
    {
        this.listener = bitmapListener;
        this.context = ctx;
        this.secondary = secondary;
        this.store = new ImageStore();
    }

    /**
     * Only the first offer passed to execute is used. Returns null when that offer is null or when
     * any exception escapes, and onPostExecute then skips the callback.
     */
    private Bitmap loadOfferBitmap(CampaignOfferInfoTN... params)
    {
        Bitmap bitmap = null;
        this.offer = params[0];
        if (this.offer != null)
        {
            try
            {
                this.cacheFile = new File(this.context.getCacheDir(), "campaign_images");
                // The existence check runs first, so isCached never opens a missing file; a file
                // that exists but lacks this campaign id falls through to a download.
                if (this.cacheFile.exists() && this.isCached(this.offer.getCampaignId()))
                {
                    FileInputStream cacheFileInputStream = new FileInputStream(this.cacheFile);
                    try
                    {
                        ObjectInputStream readImageStore = new ObjectInputStream(cacheFileInputStream);

                        ImageStore imageStore = (ImageStore)readImageStore.readObject();
                        // The store is deserialized again here after isCached; getBitmap expects
                        // the key to be present, which isCached has just confirmed for the same
                        // map.
                        bitmap = imageStore.getBitmap(this.offer.getCampaignId(), this.secondary);
                    }
                    finally
                    {
                        cacheFileInputStream.close();
                    }
                }
                else
                {
                    bitmap = this.loadBitmap(this.offer.getMediaUri(), this.offer.getCampaignId());
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Returns the bundled default campaign drawable when the URL is empty or not http/https, or on
     * an IOException. Otherwise it returns the downloaded bitmap after saving its JPEG bytes under
     * imageId in the cache file.
     */
    private Bitmap loadBitmap(String url, String imageId)
    {
        Bitmap bitmap = null;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        FileOutputStream cacheFileOutputStream = null;
        ObjectOutputStream writeImageStore = null;
        try
        {
            if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://")))
            {
                // The marker check ignores case because the URL is lowercased before the search.
                if (url.toLowerCase().contains("adspeed"))
                {
                    // The ad server returns markup; the image address is taken from its src attribute
                    String xml = fetchText(url).toString();
                    // For markup `<img src="x.jpg">`, indexOf gives 5, so ix1 is 10 and ix2 is 15,
                    // the next quote, which yields "x.jpg".
                    int ix1 = xml.indexOf("src=\"") + 5;
                    int ix2 = xml.indexOf("\"", ix1);
                    String src = xml.substring(ix1, ix2);
                    InputStream is = (InputStream) new URL(src).getContent();
                    bitmap = BitmapFactory.decodeStream(is);
                }
                else
                {
                    bitmap = BitmapFactory.decodeStream((InputStream) new URL(url).getContent());
                }
                final File cacheFile = new File(this.context.getCacheDir(), "campaign_images");
                if (cacheFile.exists())
                {
                    FileInputStream cacheFileInputStream = new FileInputStream(cacheFile);
                    ImageStore imageStore = null;
                    try
                    {
                        ObjectInputStream readImageStore = new ObjectInputStream(cacheFileInputStream);
                        // The file holds one store. If none can be read, a fresh store is used.
                        imageStore = (ImageStore) readImageStore.readObject();
                    }
                    catch (IOException | ClassNotFoundException e)
                    {
                        imageStore = null;
                    }
                    finally
                    {
                        cacheFileInputStream.close();
                    }
                    if (imageStore == null)
                    {
                        imageStore = new ImageStore();
                    }
                    // The output stream is opened only after the input stream is closed and the
                    // store is in memory, because FileOutputStream truncates the file and existing
                    // entries would be lost before they were read.
                    cacheFileOutputStream = new FileOutputStream(cacheFile);
                    writeImageStore = new ObjectOutputStream(cacheFileOutputStream);
                    // Recompressed at JPEG quality 65, so later cache hits decode these bytes
                    // rather than the bytes originally downloaded.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 65, bytes);

                    byte[] byteArray = bytes.toByteArray();
                    imageStore.putImage(imageId, byteArray, this.secondary);
                    bytes.close();
                    // The whole store, with the earlier entries plus this one, replaces the file
                    // contents as a single object.
                    writeImageStore.writeObject(imageStore);
                }
                else
                {
                    // With no file yet, the constructor's empty store takes the first entry and
                    // becomes the file's only content.
                    cacheFile.createNewFile();
                    cacheFileOutputStream = new FileOutputStream(cacheFile);
                    writeImageStore = new ObjectOutputStream(cacheFileOutputStream);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 65, bytes);
                    byte[] byteArray = bytes.toByteArray();
                    this.store.putImage(imageId, byteArray, this.secondary);
                    bytes.close();
                    writeImageStore.writeObject(this.store);
                }
            }
            else
            {
                return BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_campaign_img);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return BitmapFactory.decodeResource(this.context.getResources(), R.drawable.default_campaign_img);
        } finally {
            // Closing happens only when both streams were created.
            if (cacheFileOutputStream != null && writeImageStore != null) {
                try {
                    cacheFileOutputStream.close();
                    writeImageStore.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Deserializes the full store just to test for the key in the map chosen by the secondary
     * flag. Any IO or class error gives false, so the caller falls back to downloading.
     */
    private Boolean isCached(String imageName)
    {
        try
        {
            FileInputStream cacheFileInputStream = new FileInputStream(this.cacheFile);
            try
            {
                ObjectInputStream readImageStore = new ObjectInputStream(cacheFileInputStream);
                ImageStore imageStore = (ImageStore) readImageStore.readObject();
                if (imageStore == null)
                {
                    return Boolean.FALSE;
                }
                else if (this.secondary)
                {
                    readImageStore.close();
                    cacheFileInputStream.close();
                    return imageStore.getSecondaryImages().get(imageName) != null;
                }
                else
                {
                    readImageStore.close();
                    cacheFileInputStream.close();
                    return imageStore.getImages().get(imageName) != null;
                }
            }
            finally
            {
                cacheFileInputStream.close();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        return Boolean.FALSE;
    }

    /**
     * Reads the whole response with the platform default charset and joins lines with no
     * separator, so a tag split across lines becomes one continuous string. Returns null on any
     * exception.
     */
    private static StringBuilder fetchText(String urlString) {
        StringBuilder sb = null;
        try {
            URL url = new URL(urlString);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setRequestMethod("GET");
            System.out.println("Response Code: " + urlConnection.getResponseCode());

            InputStream in = new BufferedInputStream(urlConnection.getInputStream());

            BufferedReader br = new BufferedReader(new InputStreamReader(in));

            String line;
            sb = new StringBuilder();

            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

            br.close();
            in.close();

            return sb;
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        // Runs on the background thread; the raw AsyncTask parameters are cast to the offer array
        // before loading.
        return this.loadOfferBitmap((CampaignOfferInfoTN[]) params);
    }

    @Override
    protected final void onCancelled()
    {
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object bitmap)
    {
        // A null result, from a missing offer or a failed load, produces no callback, so listeners
        // never receive null.
        if (bitmap != null)
        {
            this.listener.onBitmapLoaded((Bitmap) bitmap);
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
