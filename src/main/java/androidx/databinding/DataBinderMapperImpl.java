package androidx.databinding;

/**
 * The mapper DataBindingUtil builds by this name: it merges the app's mapper, which brings the
 * base adapters' mapper with it.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.lornemex.studentsms.DataBinderMapperImpl());
  }
}
