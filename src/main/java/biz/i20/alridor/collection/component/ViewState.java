/*
 * Models the state a collection view can be in. Empty, Failed and Loading carry no data and each
 * exists as one shared INSTANCE. DataState carries entities with their built components, and
 * FlowState carries an entity collection. Each nested subclass reaches the private constructor by
 * passing null to the marker constructor.
 */
package biz.i20.alridor.collection.component;

import biz.i20.alridor.collection.flow.EntityCollection;
import biz.i20.alridor.collection.component.data.DataAndComponents;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ViewState
{
  private ViewState() {}
  
  public ViewState(DefaultConstructorMarker marker)
  {
    this();
  }
  
  public static final class Empty
    extends ViewState
  {
    /**
     * Single shared instance; the private constructor allows no other.
     */
    public static final Empty INSTANCE = new Empty();
    
    private Empty()
    {
      super(null);
    }
  }
  
  public static final class Failed
    extends ViewState
  {
    public static final Failed INSTANCE = new Failed();
    
    private Failed()
    {
      super(null);
    }
  }
  
  public static final class Loading
    extends ViewState
  {
    public static final Loading INSTANCE = new Loading();
    
    private Loading()
    {
      super(null);
    }
  }
  
  public static final class DataState
    extends ViewState
  {
    private final DataAndComponents dataAndComponents;
    
    /**
     * The payload is stored as given, with no null check.
     */
    public DataState(DataAndComponents dataAndComponents)
    {
      super(null);
      this.dataAndComponents = dataAndComponents;
    }
    
    public final DataAndComponents getDataAndComponents()
    {
      return this.dataAndComponents;
    }
  }
  
  public static final class FlowState
    extends ViewState
  {
    private final EntityCollection modelFlow;
    
    public FlowState(EntityCollection modelFlow)
    {
      super(null);
      this.modelFlow = modelFlow;
    }
    
    public final EntityCollection getModelFlow()
    {
      return this.modelFlow;
    }
  }
}
