"""Part of the stand-in airline host: ETKD, the e-ticket display, as EtkdCmdParser reads it.

ETKD:TN/<ticket> | NI/<id card> | PP/<passport> | CN/<pnr or crs pnr> | NM/<name (prefix)>.
Each passenger of data["passengers"] holds one ticket for its flight on today's date. One
match shows the ticket in full (ISSUED BY, ORG/DST, FM:/TO: coupons, FARE, TAX, TOTAL, TKTN);
several show one "ETKD:TN/<airline>-<number>" ESC " NAME: ..." line a ticket, each followed
by its coupon line (carrier at column 44, flight 46, date 52, from/to 60/63, status 67),
every line ended.
"""
import datetime
import re

from . import FORMAT
from .flights import ddmmm, ddmmmyy, find_flight, passengers

NO_TICKET = "TICKET NOT FOUND"
TAX = 50.0
ETKD_FORM = re.compile(r"ETKD:(TN|NI|PP|CN|NM)/(.+)$", re.I)


def ticket(p):
    return "%s-%s" % (p["ticket"][:3], p["ticket"][3:])


def status(p):
    return "CHECKED IN" if p.get("checked_in") else "OPEN FOR USE"


def full(ctx, echo, p, flight, date):
    fare = flight["cabins"][p["cabin"]]["fare"]
    day = ddmmm(date) + str(date.year % 10)
    coupon = "1%s %-3s   %-5s %s %s %s OK %-10s %s %s 20K %s" % (
        flight["dep"], flight["carrier"], flight["number"], p["cabin"], ddmmm(date), flight["std"],
        p["cabin"], day, day, status(p))
    return "\r".join([
        echo,
        "ISSUED BY: %-26sORG/DST: %s/%-18sARL-D" % (ctx.data["carrier_name"], flight["dep"], flight["arr"]),
        "E/R: NON-END",
        "TOUR CODE: ",
        "PASSENGER: " + p["en"],
        "EXCH:                               CONJ TKT: ",
        "O FM:" + coupon,
        "     RL:%s  /%s 1E" % (p["pnr"], p.get("crs_pnr", "")),
        "  TO: " + flight["arr"],
        "FC: %s%s %s %s%.2fCNY%.2fEND" % (ddmmmyy(date), flight["dep"], flight["carrier"], flight["arr"], fare, fare),
        "FARE:           CNY%8.2f|FOP:CASH" % fare,
        "TAX:            CNY%8.2fCN|OI: " % TAX,
        "TOTAL:          CNY%8.2f|TKTN: %s" % (fare + TAX, ticket(p))])


def etkd(ctx, cmd):
    m = ETKD_FORM.match(cmd)
    if not m:
        return FORMAT
    kind, value = m.group(1).upper(), m.group(2).strip().upper()
    keys = {"TN": ["ticket"], "NI": ["id_card"], "PP": ["passport"], "CN": ["pnr", "crs_pnr"]}
    if kind == "TN":
        value = value.replace("-", "")
    if kind == "NM":
        found = [p for p in passengers(ctx) if p["en"].startswith(value)]
    else:
        found = [p for p in passengers(ctx) if value in [p.get(k) for k in keys[kind]]]
    if not found:
        return NO_TICKET
    date = datetime.date.today()
    echo = "\x1eETKD:%s/%s" % (kind, value)
    flights = [find_flight(ctx, p["flight"]) for p in found]
    if len(found) == 1:
        return full(ctx, echo, found[0], flights[0], date)
    lines = [echo]
    for p, flight in zip(found, flights):
        lines.append("ETKD:TN/%s\x1b NAME: %s" % (ticket(p), p["en"]))
        lines.append("%-44s%-2s%-5s %s %s%s %s" % ("   1  " + p["cabin"], flight["carrier"], flight["number"],
                                                  ddmmmyy(date), flight["dep"], flight["arr"], status(p)))
    return "\r".join(lines) + "\r"   # EtkdCmdParser reads only lines that end


COMMANDS = {"ETKD": etkd}
