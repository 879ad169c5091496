package br.com.zaldario.util.performanceLog;

import java.sql.Date;

/** Representa uma medida de tempo.
 *
 */
public class DTOTimeMeasure {
  /** Id da thread .
   * 
   */
  public long m_Id;
  /** Seqüência.
   * 
   */
  public long m_Sequence;
  /** Mensagem do log.
   * 
   */
  public String m_Message;
  
  /** Tempo em milis segundos.
   * 
   */
  public long m_Duration;
  
  /** Número de níveis em que este log esta.
   * 
   */
  public long m_Level;
  
  /** Hora que o evento ocorreu.
   * 
   */
  public Date m_Data;
  
  /**
   * TimeMeasure carries no user, so only the read implementation that builds this record can fill
   * it.
   */
  public String m_User;
}
