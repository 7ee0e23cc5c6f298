// Stand-in for Firebase Storage's FirebaseStorage (obfuscated c.f.d.f0.d_2), a small working replacement for the server:
// gs://BUCKET/PATH maps to the local file <storage.dir>/BUCKET/PATH, where storage.dir is a system property
// (default "stubs/storage", relative to the working directory). a() = getInstance, c(url) = getReferenceFromUrl.
package c.f.d.f0;

public class d_2 {
    private static final d_2 INSTANCE = new d_2();

    public static d_2 a() {
        return INSTANCE;
    }

    public i_2 c(String url) {
        if (url == null || !url.startsWith("gs://")) throw new IllegalArgumentException("Not a gs:// URL: " + url);
        String rest = url.substring(5);
        int slash = rest.indexOf('/');
        String bucket = slash < 0 ? rest : rest.substring(0, slash);
        if (bucket.isEmpty()) throw new IllegalArgumentException("No bucket in " + url);
        return new i_2(bucket, slash < 0 ? "" : rest.substring(slash));
    }
}
