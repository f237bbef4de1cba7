/*
 * Rewrites, in place, the compiled classes under the folder named by the first argument, replacing
 * support-library class names with their androidx or Material names. The folder is walked into a
 * list first. Each matching file is then parsed with ASM, passed through a ClassRemapper whose
 * Remapper hands every internal name to the static map method, and written back over itself.
 */
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Does Jetifier's part for the build: rewrites the android.support.* names in the compiled classes under a
 * folder (SmartRefreshLayout 2.1.0 is compiled against the support library) to their androidx names.
 */
public class SupportToAndroidx {
    static final Map<String, String> CLASSES = Map.ofEntries(
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v4/view/animation/FastOutSlowInInterpolator",
                    "androidx/interpolator/view/animation/FastOutSlowInInterpolator"),
            Map.entry("android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"));

    static String map(String name) {
        int inner = name.indexOf('$');
        String outer = inner < 0 ? name : name.substring(0, inner);
        String rest = inner < 0 ? "" : name.substring(inner);
        // The exact table is checked before the prefix rules, so ViewPager, which sits under
        // v4/view, goes to androidx/viewpager and not to androidx/core/view. RecyclerView$Adapter
        // splits at '$' and becomes androidx/recyclerview/widget/RecyclerView$Adapter.
        if (CLASSES.containsKey(outer)) return CLASSES.get(outer) + rest;
        // 27 and 24 are the lengths of the two prefixes, so android/support/v4/view/ViewCompat
        // becomes androidx/core/view/ViewCompat; any other name is returned unchanged.
        if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
        if (name.startsWith("android/support/v4/view/")) return "androidx/core/view/" + name.substring(24);
        return name;
    }

    public static void main(String[] args) throws Exception {
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(Paths.get(args[0]))) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        }
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return SupportToAndroidx.map(internalName);
            }
        };
        for (Path p : classes) {
            byte[] bytes = Files.readAllBytes(p);
            // ISO-8859-1 maps each byte to one char, so any file decodes and the ASCII names in
            // the constant pool are matched directly; files without them are left byte-for-byte as
            // they were.
            if (!new String(bytes, "ISO-8859-1").contains("android/support/")) continue;
            // With flags 0 nothing is recomputed: existing max-stack values and stack map frames
            // are copied over, with the type names inside them remapped.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
            Files.write(p, writer.toByteArray());
        }
    }
}
