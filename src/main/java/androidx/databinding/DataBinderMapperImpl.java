package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it starts from the app module's mapper,
 * which brings in the mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.github.kr328.clash.DataBinderMapperImpl());
    }
}
