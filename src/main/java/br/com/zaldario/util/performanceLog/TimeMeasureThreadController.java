package br.com.zaldario.util.performanceLog;

import java.util.Hashtable;

/**  Controlador do Contexto do TimeMeasure nas Threads.
 *
 */
public class TimeMeasureThreadController {
  
  /**
   * Only increased inside the lock on g_Context, so each new context gets a distinct id.
   */
  private static int g_Id = 0;
  
  private static Hashtable<Long, TimeMeasureThreadController> g_Context = new Hashtable<Long, TimeMeasureThreadController>(); 
  
  /** Obtem o contexto do sistema.
   * 
   * 
   * @return Contexto atual.
   */
  static TimeMeasureThreadController Get() {
    TimeMeasureThreadController v_Ret = null;
    long v_id = Thread.currentThread().getId();
    synchronized (g_Context) {
      if (g_Context.containsKey(v_id)) {
        v_Ret = g_Context.get(v_id);
      } else {
        // Created lazily per thread id; after Remove the same thread gets a new context with a new
        // id.
        g_Context.put(v_id, v_Ret = new TimeMeasureThreadController(g_Id++));
      }
    }
    return v_Ret;
  }
  
  /** Remove o contexto criado.
   * 
   * 
   */
  private static void Remove() {
    
    long v_id = Thread.currentThread().getId();
    synchronized (g_Context) {
      if (g_Context.containsKey(v_id)) {
        g_Context.remove(v_id);
      }
    }
  }
  
  /**
   * Reached only through Get, which is keyed by the current thread, so only the owning thread
   * changes these counters.
   */
  private int m_Level = 0;
  private int m_Seq = 0;
  public final long m_Id;
  
  private TimeMeasureThreadController( int p_Id ) {
    m_Id = p_Id;
  }
  
  /** Incrementa o nível.
   * 
   * 
   * @return O nível atual.
   */
  public int add() {
    return ++m_Level;
  }
  
  /** Pega a seqüência atual de medida.
   * 
   * 
   * @return Seqüência.
   */
  public int sequence() {
    return ++m_Seq;
  }
  
  /** Decrementa o nível.
   * 
   * 
   */
  public void release() {
    m_Level--;
    // Also catches more releases than adds: a level below zero removes the context too.
    if (m_Level <= 0) {
      Remove();
    }
  }
}
