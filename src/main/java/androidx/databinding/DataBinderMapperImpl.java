/*
 * Registers the app package's mapper once, at construction, so lookups for its layouts go through
 * it.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: it merges the app's mapper (and, through it, the adapters' one).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galvedex.busrodaegu.DataBinderMapperImpl());
    }
}
