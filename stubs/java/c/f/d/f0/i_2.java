// Stand-in for Firebase Storage's StorageReference (obfuscated c.f.d.f0.i_2): f(name) = child; getFile really copies
// the mapped local file (see d_2) to the destination, and a missing file fails with a FileNotFoundException.
package c.f.d.f0;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class i_2 {
    private final String bucket, path;

    i_2(String bucket, String path) {
        this.bucket = bucket;
        this.path = ("/" + path + "/").replaceAll("/+", "/").replaceAll("(.)/$", "$1");
        if (("/" + this.path + "/").contains("/../")) throw new IllegalArgumentException("'..' in " + path);
    }

    /** child */
    public i_2 f(String name) {
        return new i_2(bucket, path + "/" + name);
    }

    /** Stand-in only: where this reference lives on this machine. */
    public File localFile() {
        return new File(new File(System.getProperty("storage.dir", "stubs/storage"), bucket), path.substring(1));
    }

    /** Listeners added without an executor run on the main thread. */
    public Task<c_2.a_2> getFile(File dest) {
        // Copies synchronously here; the real download runs in the background.
        File src = localFile();
        try {
            if (!src.isFile()) throw new FileNotFoundException("No object at " + this + " (" + src + ")");
            File parent = dest.getAbsoluteFile().getParentFile();
            if (parent != null) parent.mkdirs();
            Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(new c_2.a_2());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    @Override
    public String toString() {
        return "gs://" + bucket + path;
    }
}
