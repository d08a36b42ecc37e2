package hr.telleza.android.auth.protocol;

import hr.telleza.android.stub.ClientException;
import hr.telleza.android.stub.ClientTask;
import hr.telleza.android.stub.KeyValueStore;

/**
 * Sucelje za metode specificne za protokol prijave tokenom.
 */
public interface AuthProtocolHandler extends ClientTask {

	/**
	 * postavlja sessionID u state; po potrebi ga kreira pomocu aktivnog tokena
	 * 
	 * @param state
	 *            <code>hr.telleza.android.stub.KeyValueStore</code> u koji se
	 *            postavljaju svojstva koja treba poslati serveru
	 * @param challenge
	 *            izazov
	 * @throws ClientException
	 *             ako token nije otkljucan ili kreiranje sjednice ne uspije
	 */
	public void processChallenge(KeyValueStore state, String challenge)
	    throws ClientException;

	/**
	 * izracunava mac nad podatkom i postavlja mac, maclen i macts u state
	 * 
	 * @param state
	 *            za spremanje izlaznih parametara
	 * @param data
	 *            podatak nad kojim se racuna mac
	 * @throws ClientException
	 *             ako token nije otkljucan
	 */
	@Deprecated
	public void computeMac(KeyValueStore state, String data)
	    throws ClientException;

	/**
	 * brise podatke sjednice
	 */
	public void resetSession(KeyValueStore s, String resultCode);
}
