package model;

/**
 * The store's answer about one package, as the stub update check reads it from the store's reply: the result code
 * ("0" the store offers nothing for the package, "1" the installed version is the latest, "2" an update is there),
 * and the offered product's name, id, version and download size.
 */
public class StubProductInfo {
    public String packageName;
    public String resultCode;
    public String productName;
    public String productId;
    public String versionCode;
    public String versionName;
    public String contentSize;
}
