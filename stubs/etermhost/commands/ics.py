"""Part of the stand-in airline host: ICS commands IG, RT, FTR, FTU, \\KI, FXE and FVP.

Built from data["pnrs"] (code -> passengers, segments, contact, fare, ssr, rmk, office)
and data["vip"] (airport -> [{"pnr", "name"}]). They answer only on ICS paths ($$OPEN TIPB).
RT puts the stored PNR into the session's work area; FTR / FTU add SSR FQTR / FQTU and
RMK lines to it and open a PRF transaction; \\KI stores the work area and ends it, FXE
drops the changes and ends it, IG drops the work area.
"""
import copy
import datetime
import re

from . import FORMAT

NO_PNR = "NO PNR"
DAYS = ["MO", "TU", "WE", "TH", "FR", "SA", "SU"]


def setup(data, state):
    state["ics_pnrs"] = copy.deepcopy(data.get("pnrs", {}))
    state["ics_work"] = {}   # session pid -> {"code", "pnr", "prf"}


def ics(handler):
    def wrapped(ctx, cmd):
        if ctx.session.path != "TIPB":
            return None
        return handler(ctx, cmd)
    return wrapped


def work(ctx):
    return ctx.state["ics_work"].get(ctx.session.pid)


def vip_names(ctx, code):
    return {v["name"] for lst in ctx.data.get("vip", {}).values() for v in lst if v["pnr"] == code}


def segment_line(seg, count):
    day = datetime.datetime.strptime(seg["date"] + str(datetime.date.today().year), "%d%b%Y")
    return "%-6s %s   %s%s  %s%s HK%d   %s %s          E" % (
        seg["flight"], seg["class"], DAYS[day.weekday()], seg["date"], seg["from"], seg["to"],
        count, seg["dep"], seg["arr"])


def display(ctx, code, pnr):
    """The PNR screen: names and code, segments, contact, FN/TC, SSR, RMK, FP, office."""
    pax = pnr["passengers"]
    vips = vip_names(ctx, code)
    names = " ".join("%d.%s%s" % (i + 1, p["name"], " VIP" if p["name"] in vips else "")
                     for i, p in enumerate(pax))
    items = ["  " + segment_line(s, len(pax)) for s in pnr["segments"]]
    items.append(pnr["contact"])
    fare = pnr.get("fare", {})
    items += ["%s/%s" % (k.upper(), fare[k]) for k in ("fn", "tc") if k in fare]
    carrier = ctx.data.get("carrier", "CZ")
    for i, p in enumerate(pax):
        if "foid" in p:
            items.append("SSR FOID %s HK1 %s/P%d" % (carrier, p["foid"], i + 1))
    for i, p in enumerate(pax):
        if "ff" in p:
            items.append("SSR FQTV %s HK1 %s/P%d" % (carrier, p["ff"], i + 1))
    for i, p in enumerate(pax):
        for n, s in enumerate(pnr["segments"]):
            if "ticket" in p:
                items.append("SSR TKNE %s HK1 %s%s %s %s%s %s/%d/P%d" % (
                    carrier, s["from"], s["to"], s["flight"][2:], s["class"], s["date"],
                    p["ticket"], n + 1, i + 1))
    items += ["SSR " + s for s in pnr.get("ssr", [])]
    items += ["RMK " + r for r in pnr.get("rmk", [])]
    if "fp" in fare:
        items.append("FP/" + fare["fp"])
    items.append(pnr["office"])
    lines = [" **ELECTRONIC TICKET PNR**"] if any("ticket" in p for p in pax) else []
    lines.append(" %s %s" % (names, code))
    lines += ["%2d.%s" % (len(pax) + 1 + i, item) for i, item in enumerate(items)]
    return ctx.page("\r".join(lines))


def ig(ctx, cmd):
    if cmd.upper() != "IG":
        return None
    w = ctx.state["ics_work"].pop(ctx.session.pid, None)
    return "%s IGNORED" % w["code"] if w else "IGNORED"


def rt(ctx, cmd):
    m = re.match(r"RT\s*([A-Z0-9]{5,6})$", cmd, re.I)
    if not m:
        return FORMAT
    code = m.group(1).upper()
    pnr = ctx.state["ics_pnrs"].get(code)
    if pnr is None:
        return NO_PNR
    ctx.state["ics_work"][ctx.session.pid] = {"code": code, "pnr": copy.deepcopy(pnr), "prf": None}
    return display(ctx, code, pnr)


def member_index(pnr, member):
    for i, p in enumerate(pnr["passengers"]):
        if p.get("ff", "").upper() == member.upper():
            return i
    return None


def ftr(ctx, cmd):
    m = re.match(r"FTR\s*([A-Z0-9]{2}\w+)/B/(\S+)$", cmd, re.I)
    if not m:
        return FORMAT
    w = work(ctx)
    if w is None:
        return NO_PNR
    i = member_index(w["pnr"], m.group(1))
    if i is None:
        return "MEMBER NOT IN PNR"
    biz = m.group(2).upper()
    carrier = ctx.data.get("carrier", "CZ")
    w["pnr"].setdefault("ssr", []).append("FQTR %s HK1 %s/P%d" % (carrier, m.group(1).upper(), i + 1))
    w["pnr"].setdefault("rmk", []).append("FQTR/" + biz)
    w["prf"] = biz
    return display(ctx, w["code"], w["pnr"])


def ftu(ctx, cmd):
    m = re.match(r"FTU\s*S(\d+)/([A-Z])/([A-Z0-9]{2}\w+)/B/(\S+)$", cmd, re.I)
    if not m:
        return FORMAT
    w = work(ctx)
    if w is None:
        return NO_PNR
    pnr = w["pnr"]
    n = int(m.group(1)) - len(pnr["passengers"]) - 1
    if not 0 <= n < len(pnr["segments"]):
        return "ELEMENT NUMBER"
    seg = pnr["segments"][n]
    if seg["class"] != m.group(2).upper():
        return "CLASS NOT MATCH"
    i = member_index(pnr, m.group(3))
    if i is None:
        return "MEMBER NOT IN PNR"
    biz = m.group(4).upper()
    pnr.setdefault("ssr", []).append("FQTU %s HK1 %s%s %s %s%s %s/P%d" % (
        ctx.data.get("carrier", "CZ"), seg["from"], seg["to"], seg["flight"][2:], seg["class"],
        seg["date"], m.group(3).upper(), i + 1))
    pnr.setdefault("rmk", []).append("FQTU S%s/%s" % (m.group(1), biz))
    w["prf"] = biz
    return display(ctx, w["code"], pnr)


def seal(ctx, cmd):
    if cmd.upper() != "\\KI":
        return None
    w = ctx.state["ics_work"].pop(ctx.session.pid, None)
    if w is None:
        return NO_PNR
    ctx.state["ics_pnrs"][w["code"]] = w["pnr"]
    count = len(w["pnr"]["passengers"])
    return "\r".join([segment_line(s, count) for s in w["pnr"]["segments"]] + [w["code"] + " -"])


def fxe(ctx, cmd):
    if not re.match(r"FXE:?$", cmd, re.I):
        return FORMAT
    w = work(ctx)
    if w is None or w["prf"] is None:
        return "NO PRF TRANSACTION"
    biz = w["prf"]
    w["pnr"], w["prf"] = copy.deepcopy(ctx.state["ics_pnrs"][w["code"]]), None
    return "PRF TRANSACTION %s CANCELLED" % biz


def fvp(ctx, cmd):
    """fvp:type/ddMMM/airport/carrier: O lists the VIPs departing from the airport, I arriving."""
    m = re.match(r"FVP:([OI])/(\d\d[A-Z]{3})/([A-Z]{3})/([A-Z0-9]{2})$", cmd, re.I)
    if not m:
        return FORMAT
    kind, date, airport, carrier = (g.upper() for g in m.groups())
    end = "from" if kind == "O" else "to"
    lines = []
    for v in ctx.data.get("vip", {}).get(airport, []):
        pnr = ctx.state["ics_pnrs"].get(v["pnr"], {})
        for s in pnr.get("segments", []):
            if s["date"] == date and s[end] == airport and s["flight"].startswith(carrier):
                lines.append("%3d. %-20.20s %-12s %s%s %s  %s" % (
                    len(lines) + 1, v["name"], s["flight"] + "/" + date, s["from"], s["to"],
                    s["class"], v["pnr"]))
    if not lines:
        return "FVP:%s/%s/%s/%s\rNO VIP" % (kind, date, airport, carrier)
    screen = ["FVP:%s/%s/%s/%s" % (kind, date, airport, carrier)] + lines + ["TOTAL %d" % len(lines)]
    return ctx.page("\r".join(screen))


COMMANDS = {"IG": ics(ig), "RT": ics(rt), "FTR": ics(ftr), "FTU": ics(ftu), "\\KI": ics(seal),
            "FXE": ics(fxe), "FVP": ics(fvp)}
