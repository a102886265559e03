// app-level mapper, looked up by DataBindingUtil under this exact name (generated in every app)
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Layout lookups go to the module mapper registered here, which resolves each layout to its
    // binding.
    addMapper(new com.tool.mowner.dzone.DataBinderMapperImpl());
  }
}
