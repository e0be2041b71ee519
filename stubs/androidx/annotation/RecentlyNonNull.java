// Stand-in for androidx.annotation.RecentlyNonNull (Maven Central's androidx.annotation jars, 1.8.1 and
// 1.11.0, do not hold it): an annotation.
package androidx.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface RecentlyNonNull {
}
