package androidx.databinding;

/** The app-level mapper DataBindingUtil instantiates (normally written by the data-binding compiler). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evderen.muzikna.DataBinderMapperImpl());
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
