package hr.telleza.android.auth.protocol;

/**
 * podaci specificni za platformu u kojoj klijent radi
 */
public interface PlatformInfoProvider {
    String getLang();
    
    String getVersion();
    
    String getPlatformInfo();
    
    String getBranchInfo();
    
    String getPlatform();
}
